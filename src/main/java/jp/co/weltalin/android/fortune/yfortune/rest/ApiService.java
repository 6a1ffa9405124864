/*
 * Declares the RxJava Retrofit endpoints for horoscopes, tarot, articles, timeline search, themes,
 * ads, psychology quizzes and omikuji. Each method returns an Observable that, when subscribed,
 * issues one GET to its relative path, with each argument sent under its query name. Several paths
 * also appear in the Call-based cache client with the same query names, so a server-side change
 * affects both.
 */
package jp.co.weltalin.android.fortune.yfortune.rest;

import com.google.gson.JsonElement;

import java.util.Map;

import app.fortune.DailyPsychologyQuestionResponse;
import app.fortune.DailyPsychologyResponse;
import app.fortune.EntryResponse;
import app.fortune.ThemeListResponse;
import app.fortune.GettersResponse;
import app.fortune.KisekaeResponse;
import app.fortune.LegacyDailyPsychologyResponse;
import io.reactivex.Observable;
import app.fortune.OmikujiResult;
import app.fortune.PsychologyWeeklyQuestionResponse;
import app.fortune.PsychologyWeeklyResultResponse;
import retrofit2.http.Query;
import app.fortune.ListResponse;
import app.fortune.ArticleResult;
import app.fortune.AsterismLoveListResponse;
import app.fortune.ApiResponse;
import app.fortune.SearchPayload;
import app.fortune.TarotResponse;
import app.fortune.ZeroDailyResponse;
import app.fortune.ZeroWeeklyErrorResponse;
import app.fortune.ZeroYearlyResponse;
import retrofit2.http.GET;

public interface ApiService {

  /**
   * Only the query names reach the server, so renaming dateWeek or birthAsterism is harmless,
   * while changing date, birth or range alters the request.
   */
  @GET("v1/getters")
  Observable<GettersResponse> getters(
      @Query("date") int dateWeek,
      @Query("birth") int birthAsterism,
      @Query("range") String range
  );

  /**
   * 星占い
   *
   * @param asterism 星座識別番号
   * @return Observable
   */
  @GET("FortuneWebService/V4/get12astro")
  Observable<Map<Object, JsonElement>> get12Astro(
      @Query("ac") int asterism,
      @Query("mode") int mode);

  @GET("v1/ochibisanTarot")
  Observable<TarotResponse> ochibisanTarot(
      @Query("tarot") int tarot,
      @Query("reverse") int reverse,
      @Query("pattern") int pattern
  );

  /**
   * 記事トピック
   *
   * @param articleId articleId
   * @return Observable
   */
  @GET("v1/topic")
  Observable<ArticleResult> topic(
      @Query("articleId") String articleId
  );

  /**
   * @param shihai 支配星
   * @param astro 星座番号
   * @param partner パートナー
   * @param birth 誕生日
   * @param sex 性別
   * @param date 日付
   * @param theme テーマ
   * @return Observable
   */

  @GET("v1/timeline")
  Observable<SearchPayload> timeline(@Query("astro") String astro, @Query("shihai") String shihai,
      @Query("partner") String partner, @Query("birth") String birth, @Query("sex") String sex,
      @Query("date") String date, @Query("term") String term, @Query("theme") String theme,
      @Query("device") String device);

  /**
   * Uses the same path as timeline but sends query and sort where timeline sends term. Retrofit
   * leaves out any query parameter whose argument is null.
   */
  @GET("v1/timeline")
  Observable<SearchPayload> timelineSearch(@Query("astro") String astroId,
      @Query("shihai") String shihaiId, @Query("partner") String partnerAstroId,
      @Query("birth") String birthDateStr, @Query("sex") String sexS,
      @Query("date") String currentDateStr, @Query("query") String query,
      @Query("sort") String sort, @Query("theme") String theme, @Query("device") String device);

  /**
   * The four zero endpoints take identical parameters and differ only in path and response type.
   * Unlike the other endpoints here, they send device as an int rather than a string.
   */
  @GET("v2/zeroDaily")
  Observable<ZeroDailyResponse> zeroDaily(@Query("mode") int mode,
      @Query("birth") int birth, @Query("sex") String sex, @Query("date") int date,
      @Query("device") int device);

  @GET("v2/zeroWeekly")
  Observable<ZeroWeeklyErrorResponse> zeroWeekly(@Query("mode") int mode,
      @Query("birth") int birth, @Query("sex") String sex, @Query("date") int date,
      @Query("device") int device);

  @GET("v2/zeroYearly")
  Observable<ZeroYearlyResponse> zeroYearly(@Query("mode") int mode,
      @Query("birth") int birth, @Query("sex") String sex, @Query("date") int date,
      @Query("device") int device);

  @GET("v2/zeroMonthly")
  Observable<ApiResponse> zeroMonthly(@Query("mode") int mode,
      @Query("birth") int birth, @Query("sex") String sex, @Query("date") int date,
      @Query("device") int device);

  /**
   * Overload of the two-argument get12Astro on the same path that also sends date and bioFlag.
   * Both return the body as a map of raw JsonElement values for the caller to parse.
   */
  @GET("FortuneWebService/V4/get12astro")
  Observable<Map<Object, JsonElement>> get12Astro(
      @Query("ac") int asterism,
      @Query("mode") int mode,
      @Query("date") String date,
      @Query("bioFlag") int bioFlag);

  /**
   * mode is a boxed Integer, so passing null drops mode from the request, whereas the primitive
   * ints elsewhere are always sent.
   */
  @GET("v4/12love")
  Observable<AsterismLoveListResponse> get12Love(
      @Query("myac") int myAsterism,
      @Query("yourac") int yourAsterism,
      @Query("mode") Integer mode,
      @Query("date") String date
  );

  //着せ替え
  @GET("v1/kisekae")
  Observable<KisekaeResponse> kisekae
  (
      @Query("theme") String theme,
      @Query("device") String device
  );

  /**
   * Takes no parameters, so every call requests the same list.
   */
  @GET("v1/kisekaeList")
  Observable<ThemeListResponse> kisekaeList();

  @GET("v1/adRequest")
  Observable<EntryResponse> adRequest(
      @Query("device") String device
  );

  @GET("v2/psychologyWeeklyTitle")
  Observable<ListResponse> psychologyWeeklyTitle(
      @Query("mode") int mode,
      @Query("count") int count
  );

  /**
   * The weekly question and result calls share the integer date key; the question adds qnum, and
   * the result sends the answer as a string.
   */
  @GET("v2/psychologyWeeklyQuestion")
  Observable<PsychologyWeeklyQuestionResponse> psychologyWeeklyQuestion(
      @Query("date") int date,
      @Query("qnum") int number);

  @GET("v2/psychologyWeeklyResult")
  Observable<PsychologyWeeklyResultResponse> psychologyWeeklyResult(
      @Query("date") int date,
      @Query("answer") String answer
  );

  @GET("v1/dailyPsychologyTitle")
  Observable<LegacyDailyPsychologyResponse> dailyPsychologyTitle(
      @Query("date") int date,
      @Query("count") int count,
      @Query("start") int start,
      @Query("device") String device
  );

  /**
   * The daily question and result mirror the weekly pair but also send device as a string.
   */
  @GET("v1/dailyPsychologyQuestion")
  Observable<DailyPsychologyQuestionResponse> dailyPsychologyQuestion(
      @Query("date") int date,
      @Query("qnum") int number,
      @Query("device") String device);

  @GET("v1/dailyPsychologyResult")
  Observable<DailyPsychologyResponse> dailyPsychologyResult(
      @Query("date") int date,
      @Query("answer") String answer,
      @Query("device") String device
  );

  /**
   * Like get12Astro, this path sits under FortuneWebService instead of a v1 or v2 prefix, but
   * resolves against the same base URL.
   */
  @GET("FortuneWebService/V2/OmikujiResultList")
  Observable<OmikujiResult> omikujiResult(

      @Query("sex") String sex,
      @Query("cut") String cut
  );
}
