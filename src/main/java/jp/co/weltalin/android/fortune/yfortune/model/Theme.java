/*
 * Holds one visual theme as plain strings, colour values and image paths, which Gson fills from a
 * JSON object by matching each @SerializedName key to its field and writing the field directly.
 * Most members are a getter and a setter per field, so callers read one value at a time by area
 * and element. A few methods choose among related fields: five ZodiacSign switches return one of
 * twelve sign icons for a given prefix group, a Ruler switch returns one of the top_zero icons,
 * and four array methods return the select-group icons in a fixed Aries-to-Picsec order. Nothing
 * here validates, parses or defaults a stored value, so a key missing from the JSON makes its
 * getter return null.
 */
package jp.co.weltalin.android.fortune.yfortune.model;

import com.google.gson.annotations.SerializedName;

import jp.co.weltalin.android.fortune.yfortune.enums.Ruler;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;

/**
 * A mutable bean with no constructor of its own, so the implicit no-argument constructor starts
 * every field at null before Gson writes whatever keys the JSON holds. Gson skips JSON keys that
 * match no annotation here. It throws IllegalArgumentException for the class if two fields declare
 * the same key, so a new field needs a key that no other field in this list uses. No access is
 * synchronized, and setters may change values at any point after loading.
 */
public class Theme {

        /**
         * The seven all_ fields have no area-specific prefix, unlike the astro12, love12, tab,
         * timeline and top groups below, and four of them belong to the topbar. As with every
         * field here, the value is the raw JSON string: this class never parses a colour string or
         * resolves a path.
         */
        @SerializedName("all_selected_background_color")
        private String allSelectedBackgroundColor;
        @SerializedName("all_topbar_background_color")
        private String allTopbarBackgroundColor;
        @SerializedName("all_topbar_border_color")
        private String allTopbarBorderColor;
        @SerializedName("all_topbar_font_color")
        private String allTopbarFontColor;
        @SerializedName("all_topbar_home_icon_path")
        private String allTopbarHomeIconPath;
        @SerializedName("all_topbar_menu_icon_path")
        private String allTopbarMenuIconPath;
        @SerializedName("all_topbar_search_icon_path")
        private String allTopbarSearchIconPath;
        /**
         * Two numbered background colours under the astro12_graph prefix. No method here chooses
         * between 1 and 2, so callers pick the getter. These keys lack the result part, so they
         * are distinct from the astro12result graph and timegraph colours further down.
         */
        @SerializedName("astro12_graph_background_color1")
        private String astro12GraphBackgroundColor1;
        @SerializedName("astro12_graph_background_color2")
        private String astro12GraphBackgroundColor2;
        /**
         * Start of the astro12info group: twelve per-sign icon paths with one background image
         * path placed among them in key order, followed by six colours. getInfoAstroIcon switches
         * over the twelve sign fields only, so astro12InfoAstroBackgroundPath is reachable just
         * through its own getter.
         */
        @SerializedName("astro12info_astro_aquarius_icon_path")
        private String astro12InfoAstroAquariusIconPath;
        @SerializedName("astro12info_astro_aries_icon_path")
        private String astro12InfoAstroAriesIconPath;
        @SerializedName("astro12info_astro_background_path")
        private String astro12InfoAstroBackgroundPath;
        @SerializedName("astro12info_astro_cancer_icon_path")
        private String astro12InfoAstroCancerIconPath;
        /**
         * The key spells capricon, as do the ranking, result, love12result and top groups. The two
         * select groups further down use capricorn in the key but keep Capricon in the field name,
         * so one Java spelling maps to two JSON spellings depending on the group.
         */
        @SerializedName("astro12info_astro_capricon_icon_path")
        private String astro12InfoAstroCapriconIconPath;
        @SerializedName("astro12info_astro_gemini_icon_path")
        private String astro12InfoAstroGeminiIconPath;
        @SerializedName("astro12info_astro_leo_icon_path")
        private String astro12InfoAstroLeoIconPath;
        @SerializedName("astro12info_astro_libra_icon_path")
        private String astro12InfoAstroLibraIconPath;
        /**
         * Key and field both read picsec here, and PISCES in getInfoAstroIcon resolves to this
         * field. The select groups instead map a pisces key onto a Picsec field, so a theme author
         * must use each group's own spelling for the value to load.
         */
        @SerializedName("astro12info_astro_picsec_icon_path")
        private String astro12InfoAstroPicsecIconPath;
        @SerializedName("astro12info_astro_sagittarius_icon_path")
        private String astro12InfoAstroSagittariusIconPath;
        @SerializedName("astro12info_astro_scorpio_icon_path")
        private String astro12InfoAstroScorpioIconPath;
        @SerializedName("astro12info_astro_taurus_icon_path")
        private String astro12InfoAstroTaurusIconPath;
        @SerializedName("astro12info_astro_virgo_icon_path")
        private String astro12InfoAstroVirgoIconPath;
        /**
         * Six astro12info colours. A theme that omits one of them, for example
         * astro12info_title_font_color, leaves getAstro12InfoTitleFontColor returning null.
         */
        @SerializedName("astro12info_background_color")
        private String astro12InfoBackgroundColor;
        @SerializedName("astro12info_border_color")
        private String astro12InfoBorderColor;
        @SerializedName("astro12info_date_font_color")
        private String astro12InfoDateFontColor;
        @SerializedName("astro12info_font_color")
        private String astro12InfoFontColor;
        @SerializedName("astro12info_strong_font_color")
        private String astro12InfoStrongFontColor;
        @SerializedName("astro12info_title_font_color")
        private String astro12InfoTitleFontColor;
        /**
         * Place icons for ranks 4 to 12 use numbered fields whose names start with an uppercase A.
         * Ranks 1 to 3 use the First, Second and Third fields further down. Gson maps by the
         * annotation, so the capital letter has no effect on loading. The keys are in string
         * order, which is why 10th to 12th come before 4th. No method here turns a rank number
         * into a field.
         */
        @SerializedName("astro12ranking_10th_icon_path")
        private String Astro12Ranking10thIconPath;
        @SerializedName("astro12ranking_11th_icon_path")
        private String Astro12Ranking11thIconPath;
        @SerializedName("astro12ranking_12th_icon_path")
        private String Astro12Ranking12thIconPath;
        @SerializedName("astro12ranking_4th_icon_path")
        private String Astro12Ranking4thIconPath;
        @SerializedName("astro12ranking_5th_icon_path")
        private String Astro12Ranking5thIconPath;
        @SerializedName("astro12ranking_6th_icon_path")
        private String Astro12Ranking6thIconPath;
        @SerializedName("astro12ranking_7th_icon_path")
        private String Astro12Ranking7thIconPath;
        @SerializedName("astro12ranking_8th_icon_path")
        private String Astro12Ranking8thIconPath;
        @SerializedName("astro12ranking_9th_icon_path")
        private String Astro12Ranking9thIconPath;
        /**
         * astro12ranking per-sign icon paths, with the arrow path, background colour and font
         * colour interleaved in key order. getRankingAstroIcon chooses only among the twelve sign
         * fields and never returns the arrow path.
         */
        @SerializedName("astro12ranking_astro_aquarius_icon_path")
        private String astro12RankingAstroAquariusIconPath;
        @SerializedName("astro12ranking_astro_aries_icon_path")
        private String astro12RankingAstroAriesIconPath;
        @SerializedName("astro12ranking_astro_arrow_path")
        private String astro12RankingAstroArrowPath;
        @SerializedName("astro12ranking_astro_background_color")
        private String astro12RankingAstroBackgroundColor;
        @SerializedName("astro12ranking_astro_cancer_icon_path")
        private String astro12RankingAstroCancerIconPath;
        @SerializedName("astro12ranking_astro_capricon_icon_path")
        private String astro12RankingAstroCapriconIconPath;
        @SerializedName("astro12ranking_astro_font_color")
        private String astro12RankingAstroFontColor;
        @SerializedName("astro12ranking_astro_gemini_icon_path")
        private String astro12RankingAstroGeminiIconPath;
        @SerializedName("astro12ranking_astro_leo_icon_path")
        private String astro12RankingAstroLeoIconPath;
        @SerializedName("astro12ranking_astro_libra_icon_path")
        private String astro12RankingAstroLibraIconPath;
        @SerializedName("astro12ranking_astro_picsec_icon_path")
        private String astro12RankingAstroPicsecIconPath;
        @SerializedName("astro12ranking_astro_sagittarius_icon_path")
        private String astro12RankingAstroSagittariusIconPath;
        @SerializedName("astro12ranking_astro_scorpio_icon_path")
        private String astro12RankingAstroScorpioIconPath;
        @SerializedName("astro12ranking_astro_taurus_icon_path")
        private String astro12RankingAstroTaurusIconPath;
        @SerializedName("astro12ranking_astro_virgo_icon_path")
        private String astro12RankingAstroVirgoIconPath;
        /**
         * One date colour, then the icons for the top three places. Together with the numbered 4th
         * to 12th fields above, these give twelve place icons, one per rank.
         */
        @SerializedName("astro12ranking_date_font_color")
        private String astro12RankingDateFontColor;
        @SerializedName("astro12ranking_first_icon_path")
        private String astro12RankingFirstIconPath;
        @SerializedName("astro12ranking_second_icon_path")
        private String astro12RankingSecondIconPath;
        @SerializedName("astro12ranking_third_icon_path")
        private String astro12RankingThirdIconPath;
        /**
         * The astro12result group is the largest. It holds arrow icons, twelve sign icons read by
         * getAstroResultIcon, and colours and images for its graph, login, lucky, luckysymbol,
         * ranking and timegraph parts. It also has three-step love, money, total and work icon
         * sets.
         */
        @SerializedName("astro12result_arrowleft_icon_path")
        private String astro12ResultArrowleftIconPath;
        @SerializedName("astro12result_arrowright_icon_path")
        private String astro12ResultArrowrightIconPath;
        @SerializedName("astro12result_astro_aquarius_icon_path")
        private String astro12ResultAstroAquariusIconPath;
        @SerializedName("astro12result_astro_aries_icon_path")
        private String astro12ResultAstroAriesIconPath;
        @SerializedName("astro12result_astro_cancer_icon_path")
        private String astro12ResultAstroCancerIconPath;
        @SerializedName("astro12result_astro_capricon_icon_path")
        private String astro12ResultAstroCapriconIconPath;
        /**
         * A colour placed between the sign icons only because of key order. getAstroResultIcon
         * never returns it.
         */
        @SerializedName("astro12result_astro_font_color")
        private String astro12ResultAstroFontColor;
        @SerializedName("astro12result_astro_gemini_icon_path")
        private String astro12ResultAstroGeminiIconPath;
        @SerializedName("astro12result_astro_leo_icon_path")
        private String astro12ResultAstroLeoIconPath;
        @SerializedName("astro12result_astro_libra_icon_path")
        private String astro12ResultAstroLibraIconPath;
        @SerializedName("astro12result_astro_picsec_icon_path")
        private String astro12ResultAstroPicsecIconPath;
        @SerializedName("astro12result_astro_sagittarius_icon_path")
        private String astro12ResultAstroSagittariusIconPath;
        @SerializedName("astro12result_astro_scorpio_icon_path")
        private String astro12ResultAstroScorpioIconPath;
        @SerializedName("astro12result_astro_taurus_icon_path")
        private String astro12ResultAstroTaurusIconPath;
        @SerializedName("astro12result_astro_virgo_icon_path")
        private String astro12ResultAstroVirgoIconPath;
        @SerializedName("astro12result_background_color")
        private String astro12ResultBackgroundColor;
        @SerializedName("astro12result_border_color")
        private String astro12ResultBorderColor;
        @SerializedName("astro12result_fortune_font_color")
        private String astro12ResultFortuneFontColor;
        @SerializedName("astro12result_genie_font_color")
        private String astro12ResultGenieFontColor;
        /**
         * The graph_ family within astro12result: arrows, border, font and line colours, login
         * text colours, date colours for today, other and unlink, and a seekbar image and line
         * colour. These keys are separate from the timegraph_ family below, so setting one never
         * changes the other.
         */
        @SerializedName("astro12result_graph_arrowleft_icon_path")
        private String astro12ResultGraphArrowleftIconPath;
        @SerializedName("astro12result_graph_arrowright_icon_path")
        private String astro12ResultGraphArrowrightIconPath;
        @SerializedName("astro12result_graph_border_color")
        private String astro12ResultGraphBorderColor;
        @SerializedName("astro12result_graph_font_color")
        private String astro12ResultGraphFontColor;
        @SerializedName("astro12result_graph_line_color")
        private String astro12ResultGraphLineColor;
        @SerializedName("astro12result_graph_login_font_color")
        private String astro12ResultGraphLoginFontColor;
        @SerializedName("astro12result_graph_login_strong_font_color")
        private String astro12ResultGraphLoginStrongFontColor;
        @SerializedName("astro12result_graph_other_date_font_color")
        private String astro12ResultGraphOtherDateFontColor;
        @SerializedName("astro12result_graph_other_icon_path")
        private String astro12ResultGraphOtherIconPath;
        @SerializedName("astro12result_graph_seekbar_image_path")
        private String astro12ResultGraphSeekbarImagePath;
        @SerializedName("astro12result_graph_seekbar_line_color")
        private String astro12ResultGraphSeekbarLineColor;
        @SerializedName("astro12result_graph_today_date_font_color")
        private String astro12ResultGraphTodayDateFontColor;
        @SerializedName("astro12result_graph_today_icon_path")
        private String astro12ResultGraphTodayIconPath;
        @SerializedName("astro12result_graph_unlink_date_font_color")
        private String astro12ResultGraphUnlinkDateFontColor;
        /**
         * A link icon for info. A matching rankinglink icon appears further down, and each is read
         * through its own getter.
         */
        @SerializedName("astro12result_infolink_icon_path")
        private String astro12ResultInfolinkIconPath;
        @SerializedName("astro12result_login_border_color")
        private String astro12ResultLoginBorderColor;
        @SerializedName("astro12result_login_font_color")
        private String astro12ResultLoginFontColor;
        @SerializedName("astro12result_login_strong_font_color")
        private String astro12ResultLoginStrongFontColor;
        /**
         * Three numbered love icons. The same 1/2/3 pattern recurs for money, total and work here
         * and in the top group. No method in this class picks a number from any score, so the
         * choice among 1, 2 and 3 lies with the caller.
         */
        @SerializedName("astro12result_love_icon_path1")
        private String astro12ResultLoveIconPath1;
        @SerializedName("astro12result_love_icon_path2")
        private String astro12ResultLoveIconPath2;
        @SerializedName("astro12result_love_icon_path3")
        private String astro12ResultLoveIconPath3;
        /**
         * lucky_ and luckysymbol_ are separate key families. lucky has background, border, font
         * and title colours, while luckysymbol splits into border, content and title colours. The
         * lucky title key has no font part, so a JSON entry spelled lucky_title_font_color would
         * be ignored and this group's title field would stay null.
         */
        @SerializedName("astro12result_lucky_background_color")
        private String astro12ResultLuckyBackgroundColor;
        @SerializedName("astro12result_lucky_border_color")
        private String astro12ResultLuckyBorderColor;
        @SerializedName("astro12result_lucky_font_color")
        private String astro12ResultLuckyFontColor;
        @SerializedName("astro12result_lucky_title_color")
        private String astro12ResultLuckyTitleColor;
        @SerializedName("astro12result_luckysymbol_border_color")
        private String astro12ResultLuckysymbolBorderColor;
        @SerializedName("astro12result_luckysymbol_content_background_color")
        private String astro12ResultLuckysymbolContentBackgroundColor;
        @SerializedName("astro12result_luckysymbol_content_font_color")
        private String astro12ResultLuckysymbolContentFontColor;
        @SerializedName("astro12result_luckysymbol_title_background_color")
        private String astro12ResultLuckysymbolTitleBackgroundColor;
        @SerializedName("astro12result_luckysymbol_title_font_color")
        private String astro12ResultLuckysymbolTitleFontColor;
        @SerializedName("astro12result_money_icon_path1")
        private String astro12ResultMoneyIconPath1;
        @SerializedName("astro12result_money_icon_path2")
        private String astro12ResultMoneyIconPath2;
        @SerializedName("astro12result_money_icon_path3")
        private String astro12ResultMoneyIconPath3;
        @SerializedName("astro12result_other_border_color")
        private String astro12ResultOtherBorderColor;
        @SerializedName("astro12result_other_font_color")
        private String astro12ResultOtherFontColor;
        @SerializedName("astro12result_point_font_color")
        private String astro12ResultPointFontColor;
        @SerializedName("astro12result_ranking_border_color")
        private String astro12ResultRankingBorderColor;
        @SerializedName("astro12result_ranking_font_color")
        private String astro12ResultRankingFontColor;
        @SerializedName("astro12result_rankinglink_icon_path")
        private String astro12ResultRankinglinkIconPath;
        /**
         * Selected bar colour and selected date colour. The matching unselected date colour is
         * declared later in key order, and nothing here makes the two values differ.
         */
        @SerializedName("astro12result_selected_bar_color")
        private String astro12ResultSelectedBarColor;
        @SerializedName("astro12result_selected_date_font_color")
        private String astro12ResultSelectedDateFontColor;
        @SerializedName("astro12result_strong_font_color")
        private String astro12ResultStrongFontColor;
        @SerializedName("astro12result_text_font_color")
        private String astro12ResultTextFontColor;
        /**
         * The timegraph_ family: arrows, two numbered background colours, bash_border, border and
         * under_border colours, date, font, line, point and time colours, login colours, a
         * now-point colour and image, and a seekbar image and line colour. Each has a single
         * getter and setter with no cross-field logic.
         */
        @SerializedName("astro12result_timegraph_arrowleft_icon_path")
        private String astro12ResultTimegraphArrowleftIconPath;
        @SerializedName("astro12result_timegraph_arrowright_icon_path")
        private String astro12ResultTimegraphArrowrightIconPath;
        @SerializedName("astro12result_timegraph_background_color1")
        private String astro12ResultTimegraphBackgroundColor1;
        @SerializedName("astro12result_timegraph_background_color2")
        private String astro12ResultTimegraphBackgroundColor2;
        @SerializedName("astro12result_timegraph_bash_border_color")
        private String astro12ResultTimegraphBashBorderColor;
        @SerializedName("astro12result_timegraph_border_color")
        private String astro12ResultTimegraphBorderColor;
        @SerializedName("astro12result_timegraph_date_font_color")
        private String astro12ResultTimegraphDateFontColor;
        @SerializedName("astro12result_timegraph_font_color")
        private String astro12ResultTimegraphFontColor;
        @SerializedName("astro12result_timegraph_line_color")
        private String astro12ResultTimegraphLineColor;
        @SerializedName("astro12result_timegraph_login_font_color")
        private String astro12ResultTimegraphLoginFontColor;
        @SerializedName("astro12result_timegraph_login_strong_font_color")
        private String astro12ResultTimegraphLoginStrongFontColor;
        @SerializedName("astro12result_timegraph_now_point_font_color")
        private String astro12ResultTimegraphNowPointFontColor;
        @SerializedName("astro12result_timegraph_now_point_image_path")
        private String astro12ResultTimegraphNowPointImagePath;
        @SerializedName("astro12result_timegraph_point_color")
        private String astro12ResultTimegraphPointColor;
        @SerializedName("astro12result_timegraph_seekbar_image_path")
        private String astro12ResultTimegraphSeekbarImagePath;
        @SerializedName("astro12result_timegraph_seekbar_line_color")
        private String astro12ResultTimegraphSeekbarLineColor;
        @SerializedName("astro12result_timegraph_time_font_color")
        private String astro12ResultTimegraphTimeFontColor;
        @SerializedName("astro12result_timegraph_under_border_color")
        private String astro12ResultTimegraphUnderBorderColor;
        /**
         * Three numbered total icons, following the same caller-chosen numbering as the love,
         * money and work sets.
         */
        @SerializedName("astro12result_total_icon_path1")
        private String astro12ResultTotalIconPath1;
        @SerializedName("astro12result_total_icon_path2")
        private String astro12ResultTotalIconPath2;
        @SerializedName("astro12result_total_icon_path3")
        private String astro12ResultTotalIconPath3;
        /**
         * Pairs with astro12ResultSelectedDateFontColor declared above. Both are plain strings, so
         * any contrast between the two depends only on the theme data.
         */
        @SerializedName("astro12result_unselected_date_font_color")
        private String astro12ResultUnselectedDateFontColor;
        @SerializedName("astro12result_work_icon_path1")
        private String astro12ResultWorkIconPath1;
        @SerializedName("astro12result_work_icon_path2")
        private String astro12ResultWorkIconPath2;
        @SerializedName("astro12result_work_icon_path3")
        private String astro12ResultWorkIconPath3;
        /**
         * The astro12select group gives two icons per sign, a normal one and a selected one. Its
         * keys use capricorn and pisces while the fields keep Capricon and Picsec, so the getter
         * names match the other groups. getAstro12SelectIcons and getAstro12SelectedIcons read
         * these 24 fields into two parallel arrays.
         */
        @SerializedName("astro12select_astro_aquarius_icon_path")
        private String astro12SelectAstroAquariusIconPath;
        @SerializedName("astro12select_astro_aquarius_selected_icon_path")
        private String astro12SelectAstroAquariusSelectedIconPath;
        @SerializedName("astro12select_astro_aries_icon_path")
        private String astro12SelectAstroAriesIconPath;
        @SerializedName("astro12select_astro_aries_selected_icon_path")
        private String astro12SelectAstroAriesSelectedIconPath;
        @SerializedName("astro12select_astro_cancer_icon_path")
        private String astro12SelectAstroCancerIconPath;
        @SerializedName("astro12select_astro_cancer_selected_icon_path")
        private String astro12SelectAstroCancerSelectedIconPath;
        /**
         * The key says capricorn and the field says Capricon. Renaming the field does not affect
         * loading, but changing this key string would stop the JSON value from arriving.
         */
        @SerializedName("astro12select_astro_capricorn_icon_path")
        private String astro12SelectAstroCapriconIconPath;
        @SerializedName("astro12select_astro_capricorn_selected_icon_path")
        private String astro12SelectAstroCapriconSelectedIconPath;
        /**
         * A font colour sitting among the sign icons because of key order. Neither select array
         * includes it.
         */
        @SerializedName("astro12select_astro_font_color")
        private String astro12SelectAstroFontColor;
        @SerializedName("astro12select_astro_gemini_icon_path")
        private String astro12SelectAstroGeminiIconPath;
        @SerializedName("astro12select_astro_gemini_selected_icon_path")
        private String astro12SelectAstroGeminiSelectedIconPath;
        @SerializedName("astro12select_astro_leo_icon_path")
        private String astro12SelectAstroLeoIconPath;
        @SerializedName("astro12select_astro_leo_selected_icon_path")
        private String astro12SelectAstroLeoSelectedIconPath;
        @SerializedName("astro12select_astro_libra_icon_path")
        private String astro12SelectAstroLibraIconPath;
        @SerializedName("astro12select_astro_libra_selected_icon_path")
        private String astro12SelectAstroLibraSelectedIconPath;
        @SerializedName("astro12select_astro_pisces_icon_path")
        private String astro12SelectAstroPicsecIconPath;
        @SerializedName("astro12select_astro_pisces_selected_icon_path")
        private String astro12SelectAstroPicsecSelectedIconPath;
        @SerializedName("astro12select_astro_sagittarius_icon_path")
        private String astro12SelectAstroSagittariusIconPath;
        @SerializedName("astro12select_astro_sagittarius_selected_icon_path")
        private String astro12SelectAstroSagittariusSelectedIconPath;
        @SerializedName("astro12select_astro_scorpio_icon_path")
        private String astro12SelectAstroScorpioIconPath;
        @SerializedName("astro12select_astro_scorpio_selected_icon_path")
        private String astro12SelectAstroScorpioSelectedIconPath;
        @SerializedName("astro12select_astro_taurus_icon_path")
        private String astro12SelectAstroTaurusIconPath;
        @SerializedName("astro12select_astro_taurus_selected_icon_path")
        private String astro12SelectAstroTaurusSelectedIconPath;
        @SerializedName("astro12select_astro_virgo_icon_path")
        private String astro12SelectAstroVirgoIconPath;
        @SerializedName("astro12select_astro_virgo_selected_icon_path")
        private String astro12SelectAstroVirgoSelectedIconPath;
        /**
         * Background colour, circle image and tap-button image for the astro12select group. Each
         * is independent of the per-sign icons and is not part of either array.
         */
        @SerializedName("astro12select_background_color")
        private String astro12SelectBackgroundColor;
        @SerializedName("astro12select_circle_image_path")
        private String astro12SelectCircleImagePath;
        @SerializedName("astro12select_tap_button_image_path")
        private String astro12SelectTapButtonImagePath;
        /**
         * love12result repeats the per-sign icon pattern read by getLove12ResultAstroIcon, with
         * capricon and picsec in its keys. It then holds colours for background, borders, fortune,
         * my and your text, point, dates, text and title, plus a point background image and three
         * numbered love icons.
         */
        @SerializedName("love12result_astro_aquarius_icon_path")
        private String love12ResultAstroAquariusIconPath;
        @SerializedName("love12result_astro_aries_icon_path")
        private String love12ResultAstroAriesIconPath;
        @SerializedName("love12result_astro_cancer_icon_path")
        private String love12ResultAstroCancerIconPath;
        @SerializedName("love12result_astro_capricon_icon_path")
        private String love12ResultAstroCapriconIconPath;
        @SerializedName("love12result_astro_font_color")
        private String love12ResultAstroFontColor;
        @SerializedName("love12result_astro_gemini_icon_path")
        private String love12ResultAstroGeminiIconPath;
        @SerializedName("love12result_astro_leo_icon_path")
        private String love12ResultAstroLeoIconPath;
        @SerializedName("love12result_astro_libra_icon_path")
        private String love12ResultAstroLibraIconPath;
        @SerializedName("love12result_astro_picsec_icon_path")
        private String love12ResultAstroPicsecIconPath;
        @SerializedName("love12result_astro_sagittarius_icon_path")
        private String love12ResultAstroSagittariusIconPath;
        @SerializedName("love12result_astro_scorpio_icon_path")
        private String love12ResultAstroScorpioIconPath;
        @SerializedName("love12result_astro_taurus_icon_path")
        private String love12ResultAstroTaurusIconPath;
        @SerializedName("love12result_astro_virgo_icon_path")
        private String love12ResultAstroVirgoIconPath;
        @SerializedName("love12result_background_color")
        private String love12ResultBackgroundColor;
        @SerializedName("love12result_border_color")
        private String love12ResultBorderColor;
        @SerializedName("love12result_fortune_font_color")
        private String love12ResultFortuneFontColor;
        @SerializedName("love12result_love_icon_path1")
        private String love12ResultLoveIconPath1;
        @SerializedName("love12result_love_icon_path2")
        private String love12ResultLoveIconPath2;
        @SerializedName("love12result_love_icon_path3")
        private String love12ResultLoveIconPath3;
        /**
         * love12result keeps separate my_ and your_ font colours, and nothing here links the two
         * values.
         */
        @SerializedName("love12result_my_font_color")
        private String love12ResultMyFontColor;
        @SerializedName("love12result_other_border_color")
        private String love12ResultOtherBorderColor;
        @SerializedName("love12result_other_font_color")
        private String love12ResultOtherFontColor;
        /**
         * An image path among the colours: the point background for love12result, read only
         * through its own getter.
         */
        @SerializedName("love12result_point_background_path")
        private String love12ResultPointBackgroundPath;
        @SerializedName("love12result_point_font_color")
        private String love12ResultPointFontColor;
        @SerializedName("love12result_selected_bar_color")
        private String love12ResultSelectedBarColor;
        @SerializedName("love12result_selected_date_font_color")
        private String love12ResultSelectedDateFontColor;
        @SerializedName("love12result_text_font_color")
        private String love12ResultTextFontColor;
        @SerializedName("love12result_title_font_color")
        private String love12ResultTitleFontColor;
        @SerializedName("love12result_unselected_date_font_color")
        private String love12ResultUnselectedDateFontColor;
        @SerializedName("love12result_your_font_color")
        private String love12ResultYourFontColor;
        /**
         * love12select mirrors astro12select: normal and selected icons per sign, capricorn and
         * pisces spellings in the keys, and Capricon and Picsec in the fields.
         * getLove12SelectIcons and getLove12SelectedIcons read these 24 fields.
         */
        @SerializedName("love12select_astro_aquarius_icon_path")
        private String love12SelectAstroAquariusIconPath;
        @SerializedName("love12select_astro_aquarius_selected_icon_path")
        private String love12SelectAstroAquariusSelectedIconPath;
        @SerializedName("love12select_astro_aries_icon_path")
        private String love12SelectAstroAriesIconPath;
        @SerializedName("love12select_astro_aries_selected_icon_path")
        private String love12SelectAstroAriesSelectedIconPath;
        @SerializedName("love12select_astro_cancer_icon_path")
        private String love12SelectAstroCancerIconPath;
        @SerializedName("love12select_astro_cancer_selected_icon_path")
        private String love12SelectAstroCancerSelectedIconPath;
        @SerializedName("love12select_astro_capricorn_icon_path")
        private String love12SelectAstroCapriconIconPath;
        @SerializedName("love12select_astro_capricorn_selected_icon_path")
        private String love12SelectAstroCapriconSelectedIconPath;
        @SerializedName("love12select_astro_font_color")
        private String love12SelectAstroFontColor;
        @SerializedName("love12select_astro_gemini_icon_path")
        private String love12SelectAstroGeminiIconPath;
        @SerializedName("love12select_astro_gemini_selected_icon_path")
        private String love12SelectAstroGeminiSelectedIconPath;
        @SerializedName("love12select_astro_leo_icon_path")
        private String love12SelectAstroLeoIconPath;
        @SerializedName("love12select_astro_leo_selected_icon_path")
        private String love12SelectAstroLeoSelectedIconPath;
        @SerializedName("love12select_astro_libra_icon_path")
        private String love12SelectAstroLibraIconPath;
        @SerializedName("love12select_astro_libra_selected_icon_path")
        private String love12SelectAstroLibraSelectedIconPath;
        @SerializedName("love12select_astro_pisces_icon_path")
        private String love12SelectAstroPicsecIconPath;
        @SerializedName("love12select_astro_pisces_selected_icon_path")
        private String love12SelectAstroPicsecSelectedIconPath;
        @SerializedName("love12select_astro_sagittarius_icon_path")
        private String love12SelectAstroSagittariusIconPath;
        @SerializedName("love12select_astro_sagittarius_selected_icon_path")
        private String love12SelectAstroSagittariusSelectedIconPath;
        @SerializedName("love12select_astro_scorpio_icon_path")
        private String love12SelectAstroScorpioIconPath;
        @SerializedName("love12select_astro_scorpio_selected_icon_path")
        private String love12SelectAstroScorpioSelectedIconPath;
        @SerializedName("love12select_astro_taurus_icon_path")
        private String love12SelectAstroTaurusIconPath;
        @SerializedName("love12select_astro_taurus_selected_icon_path")
        private String love12SelectAstroTaurusSelectedIconPath;
        @SerializedName("love12select_astro_virgo_icon_path")
        private String love12SelectAstroVirgoIconPath;
        @SerializedName("love12select_astro_virgo_selected_icon_path")
        private String love12SelectAstroVirgoSelectedIconPath;
        @SerializedName("love12select_background_color")
        private String love12SelectBackgroundColor;
        @SerializedName("love12select_circle_image_path")
        private String love12SelectCircleImagePath;
        /**
         * my_ and your_ font colours for the love12select group, with background, circle and
         * tap-button entries around them in key order.
         */
        @SerializedName("love12select_my_font_color")
        private String love12SelectMyFontColor;
        @SerializedName("love12select_tap_button_image_path")
        private String love12SelectTapButtonImagePath;
        @SerializedName("love12select_your_font_color")
        private String love12SelectYourFontColor;
        /**
         * Five tab colours: bottomright border, selected border, separation border, topleft border
         * and unselected background. No selected-background colour exists in this group. The
         * all_selected_background_color key at the top is the only selected background field.
         */
        @SerializedName("tab_bottomright_border_color")
        private String tabBottomrightBorderColor;
        @SerializedName("tab_selected_border_color")
        private String tabSelectedBorderColor;
        @SerializedName("tab_separation_border_color")
        private String tabSeparationBorderColor;
        @SerializedName("tab_topleft_border_color")
        private String tabTopleftBorderColor;
        @SerializedName("tab_unselected_background_color")
        private String tabUnselectedBackgroundColor;
        /**
         * The timeline group has eight colours and three image paths: newmark, selected star and
         * unselected star.
         */
        @SerializedName("timeline_ad_background_color")
        private String timelineAdBackgroundColor;
        @SerializedName("timeline_background_color")
        private String timelineBackgroundColor;
        @SerializedName("timeline_image_border_color")
        private String timelineImageBorderColor;
        @SerializedName("timeline_newmark_image_path")
        private String timelineNewmarkImagePath;
        /**
         * The selected and unselected star images are stored separately, and no method here
         * switches between them.
         */
        @SerializedName("timeline_selected_star_path")
        private String timelineSelectedStarPath;
        @SerializedName("timeline_subtext_font_color")
        private String timelineSubtextFontColor;
        @SerializedName("timeline_tag_border_color")
        private String timelineTagBorderColor;
        @SerializedName("timeline_tag_font_color")
        private String timelineTagFontColor;
        @SerializedName("timeline_text_font_color")
        private String timelineTextFontColor;
        @SerializedName("timeline_top_border_color")
        private String timelineTopBorderColor;
        @SerializedName("timeline_unselected_star_path")
        private String timelineUnselectedStarPath;
        /**
         * The top group begins with its astro12 font colour and twelve per-sign icons, which
         * getAstroIcon reads. topAstroFontColor sits among them in key order and is not one of the
         * twelve.
         */
        @SerializedName("top_astro12_font_color")
        private String topAstro12FontColor;
        @SerializedName("top_astro_aquarius_icon_path")
        private String topAstroAquariusIconPath;
        @SerializedName("top_astro_aries_icon_path")
        private String topAstroAriesIconPath;
        @SerializedName("top_astro_cancer_icon_path")
        private String topAstroCancerIconPath;
        @SerializedName("top_astro_capricon_icon_path")
        private String topAstroCapriconIconPath;
        @SerializedName("top_astro_font_color")
        private String topAstroFontColor;
        @SerializedName("top_astro_gemini_icon_path")
        private String topAstroGeminiIconPath;
        @SerializedName("top_astro_leo_icon_path")
        private String topAstroLeoIconPath;
        @SerializedName("top_astro_libra_icon_path")
        private String topAstroLibraIconPath;
        @SerializedName("top_astro_picsec_icon_path")
        private String topAstroPicsecIconPath;
        @SerializedName("top_astro_sagittarius_icon_path")
        private String topAstroSagittariusIconPath;
        @SerializedName("top_astro_scorpio_icon_path")
        private String topAstroScorpioIconPath;
        @SerializedName("top_astro_taurus_icon_path")
        private String topAstroTaurusIconPath;
        @SerializedName("top_astro_virgo_icon_path")
        private String topAstroVirgoIconPath;
        @SerializedName("top_background_color")
        private String topBackgroundColor;
        @SerializedName("top_border_color")
        private String topBorderColor;
        /**
         * Top-group images for favorite and getters. Like every path here, each is stored as given
         * and never checked for existence.
         */
        @SerializedName("top_favorite_image_path")
        private String topFavoriteImagePath;
        @SerializedName("top_getters_icon_path")
        private String topGettersIconPath;
        @SerializedName("top_info_background_color")
        private String topInfoBackgroundColor;
        @SerializedName("top_info_border_color")
        private String topInfoBorderColor;
        @SerializedName("top_info_font_color")
        private String topInfoFontColor;
        /**
         * The top group's own love12 icon and love background icon, separate from the three
         * numbered love icons that follow.
         */
        @SerializedName("top_love12_icon_path")
        private String topLove12IconPath;
        @SerializedName("top_love_background_icon_path")
        private String topLoveBackgroundIconPath;
        @SerializedName("top_love_icon_path1")
        private String topLoveIconPath1;
        @SerializedName("top_love_icon_path2")
        private String topLoveIconPath2;
        @SerializedName("top_love_icon_path3")
        private String topLoveIconPath3;
        @SerializedName("top_love_point_font_color")
        private String topLovePointFontColor;
        @SerializedName("top_love_point_string_color")
        private String topLovePointStringColor;
        /**
         * The fallback for all five ZodiacSign lookups when a sign matches none of their twelve
         * cases. It does not cover a matched sign whose own field is null, because that lookup
         * returns the null instead.
         */
        @SerializedName("top_main_icon_path")
        private String topMainIconPath;
        @SerializedName("top_money_icon_path1")
        private String topMoneyIconPath1;
        @SerializedName("top_money_icon_path2")
        private String topMoneyIconPath2;
        @SerializedName("top_money_icon_path3")
        private String topMoneyIconPath3;
        @SerializedName("top_more_border_color")
        private String topMoreBorderColor;
        @SerializedName("top_more_font_color")
        private String topMoreFontColor;
        /**
         * Omikuji, tarot and psychology entries of the top group are independent strings with no
         * method linking them to other fields.
         */
        @SerializedName("top_omikuji_icon_path")
        private String topOmikujiIconPath;
        @SerializedName("top_other_background_color")
        private String topOtherBackgroundColor;
        @SerializedName("top_other_border_color")
        private String topOtherBorderColor;
        @SerializedName("top_other_font_color")
        private String topOtherFontColor;
        @SerializedName("top_point_font_color")
        private String topPointFontColor;
        @SerializedName("top_point_string_color")
        private String topPointStringColor;
        @SerializedName("top_psychology_background_color")
        private String topPsychologyBackgroundColor;
        @SerializedName("top_psychology_font_color")
        private String topPsychologyFontColor;
        @SerializedName("top_psychology_title_font_color")
        private String topPsychologyTitleFontColor;
        @SerializedName("top_ranking_font_color")
        private String topRankingFontColor;
        @SerializedName("top_selected_font_color")
        private String topSelectedFontColor;
        @SerializedName("top_tarot_icon_path")
        private String topTarotIconPath;
        @SerializedName("top_text_font_color")
        private String topTextFontColor;
        @SerializedName("top_text_strong_color")
        private String topTextStrongColor;
        @SerializedName("top_today_border_color")
        private String topTodayBorderColor;
        @SerializedName("top_today_font_color")
        private String topTodayFontColor;
        @SerializedName("top_total_icon_path1")
        private String topTotalIconPath1;
        @SerializedName("top_total_icon_path2")
        private String topTotalIconPath2;
        @SerializedName("top_total_icon_path3")
        private String topTotalIconPath3;
        @SerializedName("top_unselected_font_color")
        private String topUnselectedFontColor;
        @SerializedName("top_work_icon_path1")
        private String topWorkIconPath1;
        @SerializedName("top_work_icon_path2")
        private String topWorkIconPath2;
        @SerializedName("top_work_icon_path3")
        private String topWorkIconPath3;
        /**
         * The top_zero icons that getRulerIcon chooses from: one default plus twelve others under
         * the names used here. The Ruler constants in that switch use names that differ from most
         * of these fields, so the switch alone ties each constant to its field.
         */
        @SerializedName("top_zero_default_icon_path")
        private String topZeroDefaultIconPath;
        @SerializedName("top_zero_dosei_icon_path")
        private String topZeroDoseiIconPath;
        @SerializedName("top_zero_gessei_icon_path")
        private String topZeroGesseiIconPath;
        @SerializedName("top_zero_gyoousei_icon_path")
        private String topZeroGyoouseiIconPath;
        @SerializedName("top_zero_hiousei_icon_path")
        private String topZeroHiouseiIconPath;
        @SerializedName("top_zero_kaiousei_icon_path")
        private String topZeroKaiouseiIconPath;
        @SerializedName("top_zero_kasei_icon_path")
        private String topZeroKaseiIconPath;
        @SerializedName("top_zero_kinsei_icon_path")
        private String topZeroKinseiIconPath;
        @SerializedName("top_zero_meiousei_icon_path")
        private String topZeroMeiouseiIconPath;
        @SerializedName("top_zero_mokusei_icon_path")
        private String topZeroMokuseiIconPath;
        @SerializedName("top_zero_suisei_icon_path")
        private String topZeroSuiseiIconPath;
        @SerializedName("top_zero_syouousei_icon_path")
        private String topZeroSyououseiIconPath;
        @SerializedName("top_zero_tennousei_icon_path")
        private String topZeroTennouseiIconPath;

        /**
         * Per-field getters follow, each returning the stored reference with no fallback or
         * parsing. A null result means the JSON lacked the key or gave null, or a setter stored
         * null.
         */
        public String getAllSelectedBackgroundColor() {
            return allSelectedBackgroundColor;
        }

        public String getAllTopbarBackgroundColor() {
            return allTopbarBackgroundColor;
        }

        public String getAllTopbarBorderColor() {
            return allTopbarBorderColor;
        }

        public String getAllTopbarFontColor() {
            return allTopbarFontColor;
        }

        public String getAllTopbarHomeIconPath() {
            return allTopbarHomeIconPath;
        }

        public String getAllTopbarMenuIconPath() {
            return allTopbarMenuIconPath;
        }

        public String getAllTopbarSearchIconPath() {
            return allTopbarSearchIconPath;
        }

        /**
         * The two numbered graph colours are returned independently, and neither falls back to the
         * other when null.
         */
        public String getAstro12GraphBackgroundColor1() {
            return astro12GraphBackgroundColor1;
        }

        public String getAstro12GraphBackgroundColor2() {
            return astro12GraphBackgroundColor2;
        }

        /**
         * Per-sign info getters. getInfoAstroIcon returns the same twelve references keyed by
         * ZodiacSign, so either route gives identical strings.
         */
        public String getAstro12InfoAstroAquariusIconPath() {
            return astro12InfoAstroAquariusIconPath;
        }

        public String getAstro12InfoAstroAriesIconPath() {
            return astro12InfoAstroAriesIconPath;
        }

        /**
         * The info background image, which the sign lookup never returns. This getter is the only
         * way to read it.
         */
        public String getAstro12InfoAstroBackgroundPath() {
            return astro12InfoAstroBackgroundPath;
        }

        public String getAstro12InfoAstroCancerIconPath() {
            return astro12InfoAstroCancerIconPath;
        }

        public String getAstro12InfoAstroCapriconIconPath() {
            return astro12InfoAstroCapriconIconPath;
        }

        public String getAstro12InfoAstroGeminiIconPath() {
            return astro12InfoAstroGeminiIconPath;
        }

        public String getAstro12InfoAstroLeoIconPath() {
            return astro12InfoAstroLeoIconPath;
        }

        public String getAstro12InfoAstroLibraIconPath() {
            return astro12InfoAstroLibraIconPath;
        }

        public String getAstro12InfoAstroPicsecIconPath() {
            return astro12InfoAstroPicsecIconPath;
        }

        public String getAstro12InfoAstroSagittariusIconPath() {
            return astro12InfoAstroSagittariusIconPath;
        }

        public String getAstro12InfoAstroScorpioIconPath() {
            return astro12InfoAstroScorpioIconPath;
        }

        public String getAstro12InfoAstroTaurusIconPath() {
            return astro12InfoAstroTaurusIconPath;
        }

        public String getAstro12InfoAstroVirgoIconPath() {
            return astro12InfoAstroVirgoIconPath;
        }

        /**
         * Getters for the six astro12info colours, each returning null when its key was absent.
         */
        public String getAstro12InfoBackgroundColor() {
            return astro12InfoBackgroundColor;
        }

        public String getAstro12InfoBorderColor() {
            return astro12InfoBorderColor;
        }

        public String getAstro12InfoDateFontColor() {
            return astro12InfoDateFontColor;
        }

        public String getAstro12InfoFontColor() {
            return astro12InfoFontColor;
        }

        public String getAstro12InfoStrongFontColor() {
            return astro12InfoStrongFontColor;
        }

        public String getAstro12InfoTitleFontColor() {
            return astro12InfoTitleFontColor;
        }

        /**
         * Getters for places 10 to 12, then 4 to 9, read the fields whose names start with an
         * uppercase A. Places 1 to 3 come from the First, Second and Third getters below. For
         * place 7, for example, getAstro12Ranking7thIconPath is the only route.
         */
        public String getAstro12Ranking10thIconPath() {
            return Astro12Ranking10thIconPath;
        }

        public String getAstro12Ranking11thIconPath() {
            return Astro12Ranking11thIconPath;
        }

        public String getAstro12Ranking12thIconPath() {
            return Astro12Ranking12thIconPath;
        }

        public String getAstro12Ranking4thIconPath() {
            return Astro12Ranking4thIconPath;
        }

        public String getAstro12Ranking5thIconPath() {
            return Astro12Ranking5thIconPath;
        }

        public String getAstro12Ranking6thIconPath() {
            return Astro12Ranking6thIconPath;
        }

        public String getAstro12Ranking7thIconPath() {
            return Astro12Ranking7thIconPath;
        }

        public String getAstro12Ranking8thIconPath() {
            return Astro12Ranking8thIconPath;
        }

        public String getAstro12Ranking9thIconPath() {
            return Astro12Ranking9thIconPath;
        }

        /**
         * Ranking sign getters. For example, getRankingAstroIcon(ZodiacSign.AQUARIUS) returns the
         * same reference as getAstro12RankingAstroAquariusIconPath.
         */
        public String getAstro12RankingAstroAquariusIconPath() {
            return astro12RankingAstroAquariusIconPath;
        }

        public String getAstro12RankingAstroAriesIconPath() {
            return astro12RankingAstroAriesIconPath;
        }

        /**
         * Arrow path and background colour share the ranking prefix but are not sign icons, so
         * only these getters expose them.
         */
        public String getAstro12RankingAstroArrowPath() {
            return astro12RankingAstroArrowPath;
        }

        public String getAstro12RankingAstroBackgroundColor() {
            return astro12RankingAstroBackgroundColor;
        }

        public String getAstro12RankingAstroCancerIconPath() {
            return astro12RankingAstroCancerIconPath;
        }

        public String getAstro12RankingAstroCapriconIconPath() {
            return astro12RankingAstroCapriconIconPath;
        }

        public String getAstro12RankingAstroFontColor() {
            return astro12RankingAstroFontColor;
        }

        public String getAstro12RankingAstroGeminiIconPath() {
            return astro12RankingAstroGeminiIconPath;
        }

        /**
         * Maps a Ruler constant to one top_zero icon path through a switch. The result is the
         * stored field, which may be null if the theme omitted that key, and it is not replaced by
         * the default in that case. The method sits among the ranking getters but reads only
         * topZero fields.
         */
        public String getRulerIcon(Ruler ruler) {
            String currentIconPath;
            // Switching on an enum reads its ordinal, so a null ruler throws NullPointerException
            // before any case is tried.
            switch (ruler) {
                // GESSEI, GYOOUSEI, HIOUSEI and SYOUOUSEI map to the topZero fields of the same
                // spelling. The other eight constants map to fields named differently, as each
                // case shows.
                case GESSEI:
                    currentIconPath = this.topZeroGesseiIconPath;
                    break;
                case GYOOUSEI:
                    currentIconPath = this.topZeroGyoouseiIconPath;
                    break;
                case HIOUSEI:
                    currentIconPath = this.topZeroHiouseiIconPath;
                    break;
                // Example: getRulerIcon(Ruler.JUPITER) returns topZeroMokuseiIconPath, so the
                // top_zero_mokusei_icon_path value in the theme decides what JUPITER gets.
                case JUPITER:
                    currentIconPath = this.topZeroMokuseiIconPath;
                    break;
                case MARS:
                    currentIconPath = this.topZeroKaseiIconPath;
                    break;
                case MERCURY:
                    currentIconPath = this.topZeroSuiseiIconPath;
                    break;
                // NEPTUNE goes to the Kaiousei field, and URANUS, further down, goes to the
                // Tennousei field. Swapping these two assignments would give each constant the
                // other's icon with no error raised.
                case NEPTUNE:
                    currentIconPath = this.topZeroKaiouseiIconPath;
                    break;
                case PLUTO:
                    currentIconPath = this.topZeroMeiouseiIconPath;
                    break;
                // SATURN reads the Dosei field, the only case here whose target is the first
                // topZero field in key order.
                case SATURN:
                    currentIconPath = this.topZeroDoseiIconPath;
                    break;
                case SYOUOUSEI:
                    currentIconPath = this.topZeroSyououseiIconPath;
                    break;
                case URANUS:
                    currentIconPath = this.topZeroTennouseiIconPath;
                    break;
                case VENUS:
                    currentIconPath = this.topZeroKinseiIconPath;
                    break;
                // Reached only by a Ruler constant not named in the twelve cases above, if the
                // enum has any. It returns topZeroDefaultIconPath, not the topMainIconPath
                // fallback used by the sign lookups.
                default:
                    currentIconPath = this.topZeroDefaultIconPath;
                    break;
            }
            // Every branch assigns currentIconPath before break, and that is what lets the
            // compiler accept this read. A new case without an assignment would fail to compile.
            return currentIconPath;
        }

        /**
         * Remaining ranking sign getters, each equal to the matching getRankingAstroIcon branch.
         */
        public String getAstro12RankingAstroLeoIconPath() {
            return astro12RankingAstroLeoIconPath;
        }

        public String getAstro12RankingAstroLibraIconPath() {
            return astro12RankingAstroLibraIconPath;
        }

        public String getAstro12RankingAstroPicsecIconPath() {
            return astro12RankingAstroPicsecIconPath;
        }

        public String getAstro12RankingAstroSagittariusIconPath() {
            return astro12RankingAstroSagittariusIconPath;
        }

        public String getAstro12RankingAstroScorpioIconPath() {
            return astro12RankingAstroScorpioIconPath;
        }

        public String getAstro12RankingAstroTaurusIconPath() {
            return astro12RankingAstroTaurusIconPath;
        }

        public String getAstro12RankingAstroVirgoIconPath() {
            return astro12RankingAstroVirgoIconPath;
        }

        public String getAstro12RankingDateFontColor() {
            return astro12RankingDateFontColor;
        }

        /**
         * Places one to three. With the numbered getters above they cover all twelve places, so a
         * caller maps a place to a getter itself; place 2, for example, maps to
         * getAstro12RankingSecondIconPath.
         */
        public String getAstro12RankingFirstIconPath() {
            return astro12RankingFirstIconPath;
        }

        public String getAstro12RankingSecondIconPath() {
            return astro12RankingSecondIconPath;
        }

        public String getAstro12RankingThirdIconPath() {
            return astro12RankingThirdIconPath;
        }

        /**
         * Left and right arrow icons for astro12result, separate from the graph and timegraph
         * arrow pairs further down.
         */
        public String getAstro12ResultArrowleftIconPath() {
            return astro12ResultArrowleftIconPath;
        }

        public String getAstro12ResultArrowrightIconPath() {
            return astro12ResultArrowrightIconPath;
        }

        /**
         * Per-sign result getters. getAstroResultIcon returns the same references when given the
         * matching ZodiacSign.
         */
        public String getAstro12ResultAstroAquariusIconPath() {
            return astro12ResultAstroAquariusIconPath;
        }

        public String getAstro12ResultAstroAriesIconPath() {
            return astro12ResultAstroAriesIconPath;
        }

        public String getAstro12ResultAstroCancerIconPath() {
            return astro12ResultAstroCancerIconPath;
        }

        public String getAstro12ResultAstroCapriconIconPath() {
            return astro12ResultAstroCapriconIconPath;
        }

        /**
         * The result font colour, which getAstroResultIcon never returns despite its place among
         * the sign getters.
         */
        public String getAstro12ResultAstroFontColor() {
            return astro12ResultAstroFontColor;
        }

        public String getAstro12ResultAstroGeminiIconPath() {
            return astro12ResultAstroGeminiIconPath;
        }

        public String getAstro12ResultAstroLeoIconPath() {
            return astro12ResultAstroLeoIconPath;
        }

        public String getAstro12ResultAstroLibraIconPath() {
            return astro12ResultAstroLibraIconPath;
        }

        public String getAstro12ResultAstroPicsecIconPath() {
            return astro12ResultAstroPicsecIconPath;
        }

        public String getAstro12ResultAstroSagittariusIconPath() {
            return astro12ResultAstroSagittariusIconPath;
        }

        public String getAstro12ResultAstroScorpioIconPath() {
            return astro12ResultAstroScorpioIconPath;
        }

        public String getAstro12ResultAstroTaurusIconPath() {
            return astro12ResultAstroTaurusIconPath;
        }

        public String getAstro12ResultAstroVirgoIconPath() {
            return astro12ResultAstroVirgoIconPath;
        }

        /**
         * Result background, border, fortune and genie colours, each returned as stored.
         */
        public String getAstro12ResultBackgroundColor() {
            return astro12ResultBackgroundColor;
        }

        public String getAstro12ResultBorderColor() {
            return astro12ResultBorderColor;
        }

        public String getAstro12ResultFortuneFontColor() {
            return astro12ResultFortuneFontColor;
        }

        public String getAstro12ResultGenieFontColor() {
            return astro12ResultGenieFontColor;
        }

        /**
         * Graph arrow getters. They are distinct from the timegraph arrows, so the two pairs can
         * hold different images.
         */
        public String getAstro12ResultGraphArrowleftIconPath() {
            return astro12ResultGraphArrowleftIconPath;
        }

        public String getAstro12ResultGraphArrowrightIconPath() {
            return astro12ResultGraphArrowrightIconPath;
        }

        public String getAstro12ResultGraphBorderColor() {
            return astro12ResultGraphBorderColor;
        }

        public String getAstro12ResultGraphFontColor() {
            return astro12ResultGraphFontColor;
        }

        public String getAstro12ResultGraphLineColor() {
            return astro12ResultGraphLineColor;
        }

        /**
         * Graph login colours in a normal and a strong variant. The result group has matching
         * login and timegraph login pairs with their own keys.
         */
        public String getAstro12ResultGraphLoginFontColor() {
            return astro12ResultGraphLoginFontColor;
        }

        public String getAstro12ResultGraphLoginStrongFontColor() {
            return astro12ResultGraphLoginStrongFontColor;
        }

        /**
         * Date colours and icons for the graph's other, today and unlink states. The caller picks
         * which state applies, since no method here decides it.
         */
        public String getAstro12ResultGraphOtherDateFontColor() {
            return astro12ResultGraphOtherDateFontColor;
        }

        public String getAstro12ResultGraphOtherIconPath() {
            return astro12ResultGraphOtherIconPath;
        }

        public String getAstro12ResultGraphSeekbarImagePath() {
            return astro12ResultGraphSeekbarImagePath;
        }

        public String getAstro12ResultGraphSeekbarLineColor() {
            return astro12ResultGraphSeekbarLineColor;
        }

        public String getAstro12ResultGraphTodayDateFontColor() {
            return astro12ResultGraphTodayDateFontColor;
        }

        public String getAstro12ResultGraphTodayIconPath() {
            return astro12ResultGraphTodayIconPath;
        }

        public String getAstro12ResultGraphUnlinkDateFontColor() {
            return astro12ResultGraphUnlinkDateFontColor;
        }

        /**
         * The info link icon, paired by name with the rankinglink icon getter further down.
         */
        public String getAstro12ResultInfolinkIconPath() {
            return astro12ResultInfolinkIconPath;
        }

        /**
         * Login border, font and strong font colours for astro12result, separate from the graph
         * and timegraph login colours.
         */
        public String getAstro12ResultLoginBorderColor() {
            return astro12ResultLoginBorderColor;
        }

        public String getAstro12ResultLoginFontColor() {
            return astro12ResultLoginFontColor;
        }

        public String getAstro12ResultLoginStrongFontColor() {
            return astro12ResultLoginStrongFontColor;
        }

        /**
         * Three numbered love icons, returned independently. Choosing 1, 2 or 3 is up to the
         * caller.
         */
        public String getAstro12ResultLoveIconPath1() {
            return astro12ResultLoveIconPath1;
        }

        public String getAstro12ResultLoveIconPath2() {
            return astro12ResultLoveIconPath2;
        }

        public String getAstro12ResultLoveIconPath3() {
            return astro12ResultLoveIconPath3;
        }

        /**
         * lucky_ getters: background, border, font and title colours.
         */
        public String getAstro12ResultLuckyBackgroundColor() {
            return astro12ResultLuckyBackgroundColor;
        }

        public String getAstro12ResultLuckyBorderColor() {
            return astro12ResultLuckyBorderColor;
        }

        public String getAstro12ResultLuckyFontColor() {
            return astro12ResultLuckyFontColor;
        }

        public String getAstro12ResultLuckyTitleColor() {
            return astro12ResultLuckyTitleColor;
        }

        /**
         * luckysymbol_ getters, split into border, content and title parts with their own colours.
         */
        public String getAstro12ResultLuckysymbolBorderColor() {
            return astro12ResultLuckysymbolBorderColor;
        }

        public String getAstro12ResultLuckysymbolContentBackgroundColor() {
            return astro12ResultLuckysymbolContentBackgroundColor;
        }

        public String getAstro12ResultLuckysymbolContentFontColor() {
            return astro12ResultLuckysymbolContentFontColor;
        }

        public String getAstro12ResultLuckysymbolTitleBackgroundColor() {
            return astro12ResultLuckysymbolTitleBackgroundColor;
        }

        public String getAstro12ResultLuckysymbolTitleFontColor() {
            return astro12ResultLuckysymbolTitleFontColor;
        }

        /**
         * Three numbered money icons, following the same pattern as love, total and work.
         */
        public String getAstro12ResultMoneyIconPath1() {
            return astro12ResultMoneyIconPath1;
        }

        public String getAstro12ResultMoneyIconPath2() {
            return astro12ResultMoneyIconPath2;
        }

        public String getAstro12ResultMoneyIconPath3() {
            return astro12ResultMoneyIconPath3;
        }

        /**
         * Other, point and ranking colours for the result group.
         */
        public String getAstro12ResultOtherBorderColor() {
            return astro12ResultOtherBorderColor;
        }

        public String getAstro12ResultOtherFontColor() {
            return astro12ResultOtherFontColor;
        }

        public String getAstro12ResultPointFontColor() {
            return astro12ResultPointFontColor;
        }

        public String getAstro12ResultRankingBorderColor() {
            return astro12ResultRankingBorderColor;
        }

        public String getAstro12ResultRankingFontColor() {
            return astro12ResultRankingFontColor;
        }

        /**
         * The ranking link icon, the counterpart of the info link icon above.
         */
        public String getAstro12ResultRankinglinkIconPath() {
            return astro12ResultRankinglinkIconPath;
        }

        /**
         * Selected bar and selected date colours. The unselected date colour getter comes later in
         * key order.
         */
        public String getAstro12ResultSelectedBarColor() {
            return astro12ResultSelectedBarColor;
        }

        public String getAstro12ResultSelectedDateFontColor() {
            return astro12ResultSelectedDateFontColor;
        }

        public String getAstro12ResultStrongFontColor() {
            return astro12ResultStrongFontColor;
        }

        public String getAstro12ResultTextFontColor() {
            return astro12ResultTextFontColor;
        }

        /**
         * Timegraph getters, each reading its own key with no sharing with the graph_ family.
         */
        public String getAstro12ResultTimegraphArrowleftIconPath() {
            return astro12ResultTimegraphArrowleftIconPath;
        }

        public String getAstro12ResultTimegraphArrowrightIconPath() {
            return astro12ResultTimegraphArrowrightIconPath;
        }

        /**
         * Two numbered timegraph background colours. Each is independent, and neither substitutes
         * for the other when null.
         */
        public String getAstro12ResultTimegraphBackgroundColor1() {
            return astro12ResultTimegraphBackgroundColor1;
        }

        public String getAstro12ResultTimegraphBackgroundColor2() {
            return astro12ResultTimegraphBackgroundColor2;
        }

        public String getAstro12ResultTimegraphBashBorderColor() {
            return astro12ResultTimegraphBashBorderColor;
        }

        public String getAstro12ResultTimegraphBorderColor() {
            return astro12ResultTimegraphBorderColor;
        }

        public String getAstro12ResultTimegraphDateFontColor() {
            return astro12ResultTimegraphDateFontColor;
        }

        public String getAstro12ResultTimegraphFontColor() {
            return astro12ResultTimegraphFontColor;
        }

        public String getAstro12ResultTimegraphLineColor() {
            return astro12ResultTimegraphLineColor;
        }

        public String getAstro12ResultTimegraphLoginFontColor() {
            return astro12ResultTimegraphLoginFontColor;
        }

        public String getAstro12ResultTimegraphLoginStrongFontColor() {
            return astro12ResultTimegraphLoginStrongFontColor;
        }

        public String getAstro12ResultTimegraphNowPointFontColor() {
            return astro12ResultTimegraphNowPointFontColor;
        }

        /**
         * The now-point image path, with a separate now-point font colour just above.
         */
        public String getAstro12ResultTimegraphNowPointImagePath() {
            return astro12ResultTimegraphNowPointImagePath;
        }

        public String getAstro12ResultTimegraphPointColor() {
            return astro12ResultTimegraphPointColor;
        }

        public String getAstro12ResultTimegraphSeekbarImagePath() {
            return astro12ResultTimegraphSeekbarImagePath;
        }

        public String getAstro12ResultTimegraphSeekbarLineColor() {
            return astro12ResultTimegraphSeekbarLineColor;
        }

        public String getAstro12ResultTimegraphTimeFontColor() {
            return astro12ResultTimegraphTimeFontColor;
        }

        public String getAstro12ResultTimegraphUnderBorderColor() {
            return astro12ResultTimegraphUnderBorderColor;
        }

        /**
         * Three numbered total icons.
         */
        public String getAstro12ResultTotalIconPath1() {
            return astro12ResultTotalIconPath1;
        }

        public String getAstro12ResultTotalIconPath2() {
            return astro12ResultTotalIconPath2;
        }

        public String getAstro12ResultTotalIconPath3() {
            return astro12ResultTotalIconPath3;
        }

        public String getAstro12ResultUnselectedDateFontColor() {
            return astro12ResultUnselectedDateFontColor;
        }

        /**
         * Three numbered work icons, the last of the numbered sets in this group.
         */
        public String getAstro12ResultWorkIconPath1() {
            return astro12ResultWorkIconPath1;
        }

        public String getAstro12ResultWorkIconPath2() {
            return astro12ResultWorkIconPath2;
        }

        public String getAstro12ResultWorkIconPath3() {
            return astro12ResultWorkIconPath3;
        }

        /**
         * Per-sign select getters. These fields also feed the two select arrays, so either route
         * yields the same strings.
         */
        public String getAstro12SelectAstroAquariusIconPath() {
            return astro12SelectAstroAquariusIconPath;
        }

        public String getAstro12SelectAstroAquariusSelectedIconPath() {
            return astro12SelectAstroAquariusSelectedIconPath;
        }

        public String getAstro12SelectAstroAriesIconPath() {
            return astro12SelectAstroAriesIconPath;
        }

        public String getAstro12SelectAstroAriesSelectedIconPath() {
            return astro12SelectAstroAriesSelectedIconPath;
        }

        public String getAstro12SelectAstroCancerIconPath() {
            return astro12SelectAstroCancerIconPath;
        }

        public String getAstro12SelectAstroCancerSelectedIconPath() {
            return astro12SelectAstroCancerSelectedIconPath;
        }

        public String getAstro12SelectAstroCapriconIconPath() {
            return astro12SelectAstroCapriconIconPath;
        }

        public String getAstro12SelectAstroCapriconSelectedIconPath() {
            return astro12SelectAstroCapriconSelectedIconPath;
        }

        /**
         * The select group's font colour, not included in either select array.
         */
        public String getAstro12SelectAstroFontColor() {
            return astro12SelectAstroFontColor;
        }

        public String getAstro12SelectAstroGeminiIconPath() {
            return astro12SelectAstroGeminiIconPath;
        }

        public String getAstro12SelectAstroGeminiSelectedIconPath() {
            return astro12SelectAstroGeminiSelectedIconPath;
        }

        public String getAstro12SelectAstroLeoIconPath() {
            return astro12SelectAstroLeoIconPath;
        }

        public String getAstro12SelectAstroLeoSelectedIconPath() {
            return astro12SelectAstroLeoSelectedIconPath;
        }

        public String getAstro12SelectAstroLibraIconPath() {
            return astro12SelectAstroLibraIconPath;
        }

        public String getAstro12SelectAstroLibraSelectedIconPath() {
            return astro12SelectAstroLibraSelectedIconPath;
        }

        public String getAstro12SelectAstroPicsecIconPath() {
            return astro12SelectAstroPicsecIconPath;
        }

        public String getAstro12SelectAstroPicsecSelectedIconPath() {
            return astro12SelectAstroPicsecSelectedIconPath;
        }

        public String getAstro12SelectAstroSagittariusIconPath() {
            return astro12SelectAstroSagittariusIconPath;
        }

        public String getAstro12SelectAstroSagittariusSelectedIconPath() {
            return astro12SelectAstroSagittariusSelectedIconPath;
        }

        public String getAstro12SelectAstroScorpioIconPath() {
            return astro12SelectAstroScorpioIconPath;
        }

        public String getAstro12SelectAstroScorpioSelectedIconPath() {
            return astro12SelectAstroScorpioSelectedIconPath;
        }

        public String getAstro12SelectAstroTaurusIconPath() {
            return astro12SelectAstroTaurusIconPath;
        }

        public String getAstro12SelectAstroTaurusSelectedIconPath() {
            return astro12SelectAstroTaurusSelectedIconPath;
        }

        public String getAstro12SelectAstroVirgoIconPath() {
            return astro12SelectAstroVirgoIconPath;
        }

        public String getAstro12SelectAstroVirgoSelectedIconPath() {
            return astro12SelectAstroVirgoSelectedIconPath;
        }

        /**
         * Background colour and circle image for astro12select.
         */
        public String getAstro12SelectBackgroundColor() {
            return astro12SelectBackgroundColor;
        }

        public String getAstro12SelectCircleImagePath() {
            return astro12SelectCircleImagePath;
        }

        /**
         * Builds a new 12-element array on each call in the order Aries, Taurus, Gemini, Cancer,
         * Leo, Virgo, Libra, Scorpio, Sagittarius, Capricon, Aquarius, Picsec, so index 0 is Aries
         * and index 11 is Picsec. Writing into the returned array leaves this theme unchanged. An
         * entry is null where its key was missing. getAstro12SelectedIcons uses the same order, so
         * index 4 gives the normal and selected Leo icons respectively.
         */
        public String[] getAstro12SelectIcons() {
            return new String[]{this.astro12SelectAstroAriesIconPath, this.astro12SelectAstroTaurusIconPath, this.astro12SelectAstroGeminiIconPath, this.astro12SelectAstroCancerIconPath, this.astro12SelectAstroLeoIconPath, this.astro12SelectAstroVirgoIconPath, this.astro12SelectAstroLibraIconPath, this.astro12SelectAstroScorpioIconPath, this.astro12SelectAstroSagittariusIconPath, this.astro12SelectAstroCapriconIconPath, this.astro12SelectAstroAquariusIconPath, this.astro12SelectAstroPicsecIconPath};
        }

        /**
         * The tap-button image for astro12select.
         */
        public String getAstro12SelectTapButtonImagePath() {
            return astro12SelectTapButtonImagePath;
        }

        /**
         * Same order and new-array rule as getAstro12SelectIcons, but reading the selected-state
         * fields. The two lists must stay in step when adding or reordering, or one index would
         * pair one sign's normal icon with another sign's selected icon.
         */
        public String[] getAstro12SelectedIcons() {
            return new String[]{this.astro12SelectAstroAriesSelectedIconPath, this.astro12SelectAstroTaurusSelectedIconPath, this.astro12SelectAstroGeminiSelectedIconPath, this.astro12SelectAstroCancerSelectedIconPath, this.astro12SelectAstroLeoSelectedIconPath, this.astro12SelectAstroVirgoSelectedIconPath, this.astro12SelectAstroLibraSelectedIconPath, this.astro12SelectAstroScorpioSelectedIconPath, this.astro12SelectAstroSagittariusSelectedIconPath, this.astro12SelectAstroCapriconSelectedIconPath, this.astro12SelectAstroAquariusSelectedIconPath, this.astro12SelectAstroPicsecSelectedIconPath};
        }

        /**
         * Returns the top-group icon for a sign. A null sign throws NullPointerException at the
         * switch. A matched sign returns its field even when that field is null. Only an unmatched
         * constant gets topMainIconPath. The cases are listed alphabetically, and their order does
         * not affect the result.
         */
        public String getAstroIcon(ZodiacSign sign) {
            String currentIconPath;
            switch (sign) {
                case AQUARIUS:
                    currentIconPath = this.topAstroAquariusIconPath;
                    break;
                case ARIES:
                    currentIconPath = this.topAstroAriesIconPath;
                    break;
                case CANCER:
                    currentIconPath = this.topAstroCancerIconPath;
                    break;
                // CAPRICORN resolves to the Capricon-spelled field, loaded from the key
                // top_astro_capricon_icon_path.
                case CAPRICORN:
                    currentIconPath = this.topAstroCapriconIconPath;
                    break;
                case GEMINI:
                    currentIconPath = this.topAstroGeminiIconPath;
                    break;
                case LEO:
                    currentIconPath = this.topAstroLeoIconPath;
                    break;
                case LIBRA:
                    currentIconPath = this.topAstroLibraIconPath;
                    break;
                // Example: a theme with top_astro_picsec_icon_path set gives
                // getAstroIcon(ZodiacSign.PISCES) that value. Without the key the call returns
                // null, not topMainIconPath.
                case PISCES:
                    currentIconPath = this.topAstroPicsecIconPath;
                    break;
                case SAGITTARIUS:
                    currentIconPath = this.topAstroSagittariusIconPath;
                    break;
                case SCORPIO:
                    currentIconPath = this.topAstroScorpioIconPath;
                    break;
                case TAURUS:
                    currentIconPath = this.topAstroTaurusIconPath;
                    break;
                case VIRGO:
                    currentIconPath = this.topAstroVirgoIconPath;
                    break;
                // topMainIconPath serves here as the fallback and is also readable directly
                // through getTopMainIconPath.
                default:
                    currentIconPath = this.topMainIconPath;
                    break;
            }
            return currentIconPath;
        }

        /**
         * Same shape as getAstroIcon but reads the astro12result sign fields. The fallback is
         * still topMainIconPath from the top group, so an unmatched sign on this path gets the top
         * group's main icon rather than any result-group value.
         */
        public String getAstroResultIcon(ZodiacSign sign) {
            String currentIconPath;
            switch (sign) {
                case AQUARIUS:
                    currentIconPath = this.astro12ResultAstroAquariusIconPath;
                    break;
                case ARIES:
                    currentIconPath = this.astro12ResultAstroAriesIconPath;
                    break;
                case CANCER:
                    currentIconPath = this.astro12ResultAstroCancerIconPath;
                    break;
                // CAPRICORN reads astro12ResultAstroCapriconIconPath, whose key is
                // astro12result_astro_capricon_icon_path.
                case CAPRICORN:
                    currentIconPath = this.astro12ResultAstroCapriconIconPath;
                    break;
                case GEMINI:
                    currentIconPath = this.astro12ResultAstroGeminiIconPath;
                    break;
                case LEO:
                    currentIconPath = this.astro12ResultAstroLeoIconPath;
                    break;
                case LIBRA:
                    currentIconPath = this.astro12ResultAstroLibraIconPath;
                    break;
                // PISCES reads the Picsec field of the result group. The result of this case comes
                // only from astro12result_astro_picsec_icon_path.
                case PISCES:
                    currentIconPath = this.astro12ResultAstroPicsecIconPath;
                    break;
                case SAGITTARIUS:
                    currentIconPath = this.astro12ResultAstroSagittariusIconPath;
                    break;
                case SCORPIO:
                    currentIconPath = this.astro12ResultAstroScorpioIconPath;
                    break;
                case TAURUS:
                    currentIconPath = this.astro12ResultAstroTaurusIconPath;
                    break;
                case VIRGO:
                    currentIconPath = this.astro12ResultAstroVirgoIconPath;
                    break;
                // The same topMainIconPath fallback as the other sign lookups. A change to the
                // fallback rule must be made in each switch, since they share no code.
                default:
                    currentIconPath = this.topMainIconPath;
                    break;
            }
            return currentIconPath;
        }

        /**
         * A third copy of the sign switch, reading astro12info fields. It shares the
         * topMainIconPath fallback and the NullPointerException on a null sign.
         */
        public String getInfoAstroIcon(ZodiacSign sign) {
            String currentIconPath;
            switch (sign) {
                case AQUARIUS:
                    currentIconPath = this.astro12InfoAstroAquariusIconPath;
                    break;
                case ARIES:
                    currentIconPath = this.astro12InfoAstroAriesIconPath;
                    break;
                case CANCER:
                    currentIconPath = this.astro12InfoAstroCancerIconPath;
                    break;
                // CAPRICORN maps to the info group's Capricon field, keyed
                // astro12info_astro_capricon_icon_path.
                case CAPRICORN:
                    currentIconPath = this.astro12InfoAstroCapriconIconPath;
                    break;
                case GEMINI:
                    currentIconPath = this.astro12InfoAstroGeminiIconPath;
                    break;
                case LEO:
                    currentIconPath = this.astro12InfoAstroLeoIconPath;
                    break;
                case LIBRA:
                    currentIconPath = this.astro12InfoAstroLibraIconPath;
                    break;
                // PISCES maps to astro12InfoAstroPicsecIconPath, never to the background path
                // declared among the sign fields.
                case PISCES:
                    currentIconPath = this.astro12InfoAstroPicsecIconPath;
                    break;
                case SAGITTARIUS:
                    currentIconPath = this.astro12InfoAstroSagittariusIconPath;
                    break;
                case SCORPIO:
                    currentIconPath = this.astro12InfoAstroScorpioIconPath;
                    break;
                case TAURUS:
                    currentIconPath = this.astro12InfoAstroTaurusIconPath;
                    break;
                case VIRGO:
                    currentIconPath = this.astro12InfoAstroVirgoIconPath;
                    break;
                default:
                    currentIconPath = this.topMainIconPath;
                    break;
            }
            return currentIconPath;
        }

        /**
         * This returns the love12 result icon for a sign, with the same null rule and
         * topMainIconPath fallback as getRankingAstroIcon.
         */
        public String getLove12ResultAstroIcon(ZodiacSign sign) {
            String currentIconPath;
            // The cases run Aries to Pisces, the same order as the select arrays, unlike the
            // alphabetical getAstroIcon. Case order still changes no result.
            switch (sign) {
                case ARIES:
                    currentIconPath = this.love12ResultAstroAriesIconPath;
                    break;
                case TAURUS:
                    currentIconPath = this.love12ResultAstroTaurusIconPath;
                    break;
                case GEMINI:
                    currentIconPath = this.love12ResultAstroGeminiIconPath;
                    break;
                case CANCER:
                    currentIconPath = this.love12ResultAstroCancerIconPath;
                    break;
                case LEO:
                    currentIconPath = this.love12ResultAstroLeoIconPath;
                    break;
                case VIRGO:
                    currentIconPath = this.love12ResultAstroVirgoIconPath;
                    break;
                case LIBRA:
                    currentIconPath = this.love12ResultAstroLibraIconPath;
                    break;
                case SCORPIO:
                    currentIconPath = this.love12ResultAstroScorpioIconPath;
                    break;
                case SAGITTARIUS:
                    currentIconPath = this.love12ResultAstroSagittariusIconPath;
                    break;
                // CAPRICORN reads the Capricon field loaded from
                // love12result_astro_capricon_icon_path, while the love12select group's key for
                // the same sign says capricorn.
                case CAPRICORN:
                    currentIconPath = this.love12ResultAstroCapriconIconPath;
                    break;
                case AQUARIUS:
                    currentIconPath = this.love12ResultAstroAquariusIconPath;
                    break;
                case PISCES:
                    currentIconPath = this.love12ResultAstroPicsecIconPath;
                    break;
                default:
                    currentIconPath = this.topMainIconPath;
                    break;
            }
            return currentIconPath;
        }

        /**
         * Per-sign love12result getters, returning the same references as getLove12ResultAstroIcon
         * for the matching sign.
         */
        public String getLove12ResultAstroAquariusIconPath() {
            return love12ResultAstroAquariusIconPath;
        }

        public String getLove12ResultAstroAriesIconPath() {
            return love12ResultAstroAriesIconPath;
        }

        public String getLove12ResultAstroCancerIconPath() {
            return love12ResultAstroCancerIconPath;
        }

        public String getLove12ResultAstroCapriconIconPath() {
            return love12ResultAstroCapriconIconPath;
        }

        /**
         * The love12result astro font colour, which is not among the values the sign lookup
         * returns.
         */
        public String getLove12ResultAstroFontColor() {
            return love12ResultAstroFontColor;
        }

        public String getLove12ResultAstroGeminiIconPath() {
            return love12ResultAstroGeminiIconPath;
        }

        public String getLove12ResultAstroLeoIconPath() {
            return love12ResultAstroLeoIconPath;
        }

        public String getLove12ResultAstroLibraIconPath() {
            return love12ResultAstroLibraIconPath;
        }

        public String getLove12ResultAstroPicsecIconPath() {
            return love12ResultAstroPicsecIconPath;
        }

        public String getLove12ResultAstroSagittariusIconPath() {
            return love12ResultAstroSagittariusIconPath;
        }

        public String getLove12ResultAstroScorpioIconPath() {
            return love12ResultAstroScorpioIconPath;
        }

        public String getLove12ResultAstroTaurusIconPath() {
            return love12ResultAstroTaurusIconPath;
        }

        public String getLove12ResultAstroVirgoIconPath() {
            return love12ResultAstroVirgoIconPath;
        }

        /**
         * Love12result background, border and fortune colours.
         */
        public String getLove12ResultBackgroundColor() {
            return love12ResultBackgroundColor;
        }

        public String getLove12ResultBorderColor() {
            return love12ResultBorderColor;
        }

        public String getLove12ResultFortuneFontColor() {
            return love12ResultFortuneFontColor;
        }

        /**
         * Three numbered love icons for love12result, separate from astro12result's and the top
         * group's love sets.
         */
        public String getLove12ResultLoveIconPath1() {
            return love12ResultLoveIconPath1;
        }

        public String getLove12ResultLoveIconPath2() {
            return love12ResultLoveIconPath2;
        }

        public String getLove12ResultLoveIconPath3() {
            return love12ResultLoveIconPath3;
        }

        /**
         * The my_ font colour. The your_ counterpart getter is at the end of this group.
         */
        public String getLove12ResultMyFontColor() {
            return love12ResultMyFontColor;
        }

        public String getLove12ResultOtherBorderColor() {
            return love12ResultOtherBorderColor;
        }

        public String getLove12ResultOtherFontColor() {
            return love12ResultOtherFontColor;
        }

        /**
         * The only image path among the love12result colours: the point background.
         */
        public String getLove12ResultPointBackgroundPath() {
            return love12ResultPointBackgroundPath;
        }

        public String getLove12ResultPointFontColor() {
            return love12ResultPointFontColor;
        }

        /**
         * Selected bar and selected date colours. The unselected date colour getter follows a few
         * getters later.
         */
        public String getLove12ResultSelectedBarColor() {
            return love12ResultSelectedBarColor;
        }

        public String getLove12ResultSelectedDateFontColor() {
            return love12ResultSelectedDateFontColor;
        }

        public String getLove12ResultTextFontColor() {
            return love12ResultTextFontColor;
        }

        public String getLove12ResultTitleFontColor() {
            return love12ResultTitleFontColor;
        }

        public String getLove12ResultUnselectedDateFontColor() {
            return love12ResultUnselectedDateFontColor;
        }

        public String getLove12ResultYourFontColor() {
            return love12ResultYourFontColor;
        }

        /**
         * Per-sign love12select getters, which read the same fields as the two love12 select
         * arrays.
         */
        public String getLove12SelectAstroAquariusIconPath() {
            return love12SelectAstroAquariusIconPath;
        }

        public String getLove12SelectAstroAquariusSelectedIconPath() {
            return love12SelectAstroAquariusSelectedIconPath;
        }

        public String getLove12SelectAstroAriesIconPath() {
            return love12SelectAstroAriesIconPath;
        }

        public String getLove12SelectAstroAriesSelectedIconPath() {
            return love12SelectAstroAriesSelectedIconPath;
        }

        public String getLove12SelectAstroCancerIconPath() {
            return love12SelectAstroCancerIconPath;
        }

        public String getLove12SelectAstroCancerSelectedIconPath() {
            return love12SelectAstroCancerSelectedIconPath;
        }

        public String getLove12SelectAstroCapriconIconPath() {
            return love12SelectAstroCapriconIconPath;
        }

        public String getLove12SelectAstroCapriconSelectedIconPath() {
            return love12SelectAstroCapriconSelectedIconPath;
        }

        /**
         * The love12select font colour, not part of either array.
         */
        public String getLove12SelectAstroFontColor() {
            return love12SelectAstroFontColor;
        }

        public String getLove12SelectAstroGeminiIconPath() {
            return love12SelectAstroGeminiIconPath;
        }

        public String getLove12SelectAstroGeminiSelectedIconPath() {
            return love12SelectAstroGeminiSelectedIconPath;
        }

        public String getLove12SelectAstroLeoIconPath() {
            return love12SelectAstroLeoIconPath;
        }

        public String getLove12SelectAstroLeoSelectedIconPath() {
            return love12SelectAstroLeoSelectedIconPath;
        }

        public String getLove12SelectAstroLibraIconPath() {
            return love12SelectAstroLibraIconPath;
        }

        public String getLove12SelectAstroLibraSelectedIconPath() {
            return love12SelectAstroLibraSelectedIconPath;
        }

        public String getLove12SelectAstroPicsecIconPath() {
            return love12SelectAstroPicsecIconPath;
        }

        public String getLove12SelectAstroPicsecSelectedIconPath() {
            return love12SelectAstroPicsecSelectedIconPath;
        }

        public String getLove12SelectAstroSagittariusIconPath() {
            return love12SelectAstroSagittariusIconPath;
        }

        public String getLove12SelectAstroSagittariusSelectedIconPath() {
            return love12SelectAstroSagittariusSelectedIconPath;
        }

        public String getLove12SelectAstroScorpioIconPath() {
            return love12SelectAstroScorpioIconPath;
        }

        public String getLove12SelectAstroScorpioSelectedIconPath() {
            return love12SelectAstroScorpioSelectedIconPath;
        }

        public String getLove12SelectAstroTaurusIconPath() {
            return love12SelectAstroTaurusIconPath;
        }

        public String getLove12SelectAstroTaurusSelectedIconPath() {
            return love12SelectAstroTaurusSelectedIconPath;
        }

        public String getLove12SelectAstroVirgoIconPath() {
            return love12SelectAstroVirgoIconPath;
        }

        public String getLove12SelectAstroVirgoSelectedIconPath() {
            return love12SelectAstroVirgoSelectedIconPath;
        }

        /**
         * Background colour and circle image for love12select.
         */
        public String getLove12SelectBackgroundColor() {
            return love12SelectBackgroundColor;
        }

        public String getLove12SelectCircleImagePath() {
            return love12SelectCircleImagePath;
        }

        /**
         * Same order and new-array rule as getAstro12SelectIcons, but for love12select fields. For
         * example, index 9 is love12SelectAstroCapriconIconPath, loaded from
         * love12select_astro_capricorn_icon_path.
         */
        public String[] getLove12SelectIcons() {
            return new String[]{this.love12SelectAstroAriesIconPath, this.love12SelectAstroTaurusIconPath, this.love12SelectAstroGeminiIconPath, this.love12SelectAstroCancerIconPath, this.love12SelectAstroLeoIconPath, this.love12SelectAstroVirgoIconPath, this.love12SelectAstroLibraIconPath, this.love12SelectAstroScorpioIconPath, this.love12SelectAstroSagittariusIconPath, this.love12SelectAstroCapriconIconPath, this.love12SelectAstroAquariusIconPath, this.love12SelectAstroPicsecIconPath};
        }

        /**
         * my_ and your_ font colours for love12select, returned separately.
         */
        public String getLove12SelectMyFontColor() {
            return love12SelectMyFontColor;
        }

        /**
         * The tap-button image for love12select.
         */
        public String getLove12SelectTapButtonImagePath() {
            return love12SelectTapButtonImagePath;
        }

        public String getLove12SelectYourFontColor() {
            return love12SelectYourFontColor;
        }

        /**
         * The selected-state partner of getLove12SelectIcons, in the same Aries-to-Picsec order,
         * so matching indexes refer to the same sign.
         */
        public String[] getLove12SelectedIcons() {
            return new String[]{this.love12SelectAstroAriesSelectedIconPath, this.love12SelectAstroTaurusSelectedIconPath, this.love12SelectAstroGeminiSelectedIconPath, this.love12SelectAstroCancerSelectedIconPath, this.love12SelectAstroLeoSelectedIconPath, this.love12SelectAstroVirgoSelectedIconPath, this.love12SelectAstroLibraSelectedIconPath, this.love12SelectAstroScorpioSelectedIconPath, this.love12SelectAstroSagittariusSelectedIconPath, this.love12SelectAstroCapriconSelectedIconPath, this.love12SelectAstroAquariusSelectedIconPath, this.love12SelectAstroPicsecSelectedIconPath};
        }

        /**
         * Reads the astro12ranking sign fields with cases in Aries-to-Pisces order. A null sign
         * throws NullPointerException at the switch, and the topMainIconPath fallback covers only
         * constants outside the twelve cases. The arrow path, background colour and font colour
         * share the prefix but are never chosen here.
         */
        public String getRankingAstroIcon(ZodiacSign sign) {
            String currentIconPath;
            switch (sign) {
                case ARIES:
                    currentIconPath = this.astro12RankingAstroAriesIconPath;
                    break;
                case TAURUS:
                    currentIconPath = this.astro12RankingAstroTaurusIconPath;
                    break;
                case GEMINI:
                    currentIconPath = this.astro12RankingAstroGeminiIconPath;
                    break;
                case CANCER:
                    currentIconPath = this.astro12RankingAstroCancerIconPath;
                    break;
                case LEO:
                    currentIconPath = this.astro12RankingAstroLeoIconPath;
                    break;
                case VIRGO:
                    currentIconPath = this.astro12RankingAstroVirgoIconPath;
                    break;
                case LIBRA:
                    currentIconPath = this.astro12RankingAstroLibraIconPath;
                    break;
                case SCORPIO:
                    currentIconPath = this.astro12RankingAstroScorpioIconPath;
                    break;
                case SAGITTARIUS:
                    currentIconPath = this.astro12RankingAstroSagittariusIconPath;
                    break;
                // CAPRICORN reads the ranking Capricon field, keyed
                // astro12ranking_astro_capricon_icon_path.
                case CAPRICORN:
                    currentIconPath = this.astro12RankingAstroCapriconIconPath;
                    break;
                case AQUARIUS:
                    currentIconPath = this.astro12RankingAstroAquariusIconPath;
                    break;
                // PISCES reads astro12RankingAstroPicsecIconPath. Example: with
                // astro12ranking_astro_picsec_icon_path missing from the JSON,
                // getRankingAstroIcon(ZodiacSign.PISCES) returns null.
                case PISCES:
                    currentIconPath = this.astro12RankingAstroPicsecIconPath;
                    break;
                default:
                    currentIconPath = this.topMainIconPath;
                    break;
            }
            return currentIconPath;
        }

        /**
         * From here on the getters write this.field explicitly, which reads the same field as the
         * bare names used above.
         */
        public String getTabBottomrightBorderColor() {
            return this.tabBottomrightBorderColor;
        }

        public String getTabSelectedBorderColor() {
            return this.tabSelectedBorderColor;
        }

        public String getTabSeparationBorderColor() {
            return this.tabSeparationBorderColor;
        }

        public String getTabTopleftBorderColor() {
            return this.tabTopleftBorderColor;
        }

        public String getTabUnselectedBackgroundColor() {
            return this.tabUnselectedBackgroundColor;
        }

        /**
         * Timeline colour getters, returned as stored.
         */
        public String getTimelineAdBackgroundColor() {
            return this.timelineAdBackgroundColor;
        }

        public String getTimelineBackgroundColor() {
            return this.timelineBackgroundColor;
        }

        public String getTimelineImageBorderColor() {
            return this.timelineImageBorderColor;
        }

        /**
         * The newmark image path for the timeline.
         */
        public String getTimelineNewmarkImagePath() {
            return this.timelineNewmarkImagePath;
        }

        /**
         * The selected star image. Its unselected partner is the last timeline getter.
         */
        public String getTimelineSelectedStarPath() {
            return this.timelineSelectedStarPath;
        }

        public String getTimelineSubtextFontColor() {
            return this.timelineSubtextFontColor;
        }

        public String getTimelineTagBorderColor() {
            return this.timelineTagBorderColor;
        }

        public String getTimelineTagFontColor() {
            return this.timelineTagFontColor;
        }

        public String getTimelineTextFontColor() {
            return this.timelineTextFontColor;
        }

        public String getTimelineTopBorderColor() {
            return this.timelineTopBorderColor;
        }

        public String getTimelineUnselectedStarPath() {
            return this.timelineUnselectedStarPath;
        }

        /**
         * The top group's astro12 font colour, separate from topAstroFontColor below.
         */
        public String getTopAstro12FontColor() {
            return this.topAstro12FontColor;
        }

        /**
         * Per-sign top getters, each returning the same reference as getAstroIcon for that sign.
         */
        public String getTopAstroAquariusIconPath() {
            return this.topAstroAquariusIconPath;
        }

        public String getTopAstroAriesIconPath() {
            return this.topAstroAriesIconPath;
        }

        public String getTopAstroCancerIconPath() {
            return this.topAstroCancerIconPath;
        }

        public String getTopAstroCapriconIconPath() {
            return this.topAstroCapriconIconPath;
        }

        /**
         * topAstroFontColor, among the top sign getters in key order but never returned by
         * getAstroIcon.
         */
        public String getTopAstroFontColor() {
            return this.topAstroFontColor;
        }

        public String getTopAstroGeminiIconPath() {
            return this.topAstroGeminiIconPath;
        }

        public String getTopAstroLeoIconPath() {
            return this.topAstroLeoIconPath;
        }

        public String getTopAstroLibraIconPath() {
            return this.topAstroLibraIconPath;
        }

        public String getTopAstroPicsecIconPath() {
            return this.topAstroPicsecIconPath;
        }

        public String getTopAstroSagittariusIconPath() {
            return this.topAstroSagittariusIconPath;
        }

        public String getTopAstroScorpioIconPath() {
            return this.topAstroScorpioIconPath;
        }

        public String getTopAstroTaurusIconPath() {
            return this.topAstroTaurusIconPath;
        }

        public String getTopAstroVirgoIconPath() {
            return this.topAstroVirgoIconPath;
        }

        /**
         * Top background and border colours.
         */
        public String getTopBackgroundColor() {
            return this.topBackgroundColor;
        }

        public String getTopBorderColor() {
            return this.topBorderColor;
        }

        /**
         * Favorite and getters image paths of the top group.
         */
        public String getTopFavoriteImagePath() {
            return this.topFavoriteImagePath;
        }

        public String getTopGettersIconPath() {
            return this.topGettersIconPath;
        }

        /**
         * Top info background, border and font colours.
         */
        public String getTopInfoBackgroundColor() {
            return this.topInfoBackgroundColor;
        }

        public String getTopInfoBorderColor() {
            return this.topInfoBorderColor;
        }

        public String getTopInfoFontColor() {
            return this.topInfoFontColor;
        }

        /**
         * The love12 icon and love background icon of the top group.
         */
        public String getTopLove12IconPath() {
            return this.topLove12IconPath;
        }

        public String getTopLoveBackgroundIconPath() {
            return this.topLoveBackgroundIconPath;
        }

        /**
         * Three numbered top love icons. The caller picks the number.
         */
        public String getTopLoveIconPath1() {
            return this.topLoveIconPath1;
        }

        public String getTopLoveIconPath2() {
            return this.topLoveIconPath2;
        }

        public String getTopLoveIconPath3() {
            return this.topLoveIconPath3;
        }

        /**
         * Love point font and string colours, distinct from the general point colours further
         * down.
         */
        public String getTopLovePointFontColor() {
            return this.topLovePointFontColor;
        }

        public String getTopLovePointStringColor() {
            return this.topLovePointStringColor;
        }

        /**
         * Returns the same field that the five sign lookups fall back to. A caller can test it for
         * null to know whether the fallback would also be null.
         */
        public String getTopMainIconPath() {
            return this.topMainIconPath;
        }

        /**
         * Three numbered top money icons.
         */
        public String getTopMoneyIconPath1() {
            return this.topMoneyIconPath1;
        }

        public String getTopMoneyIconPath2() {
            return this.topMoneyIconPath2;
        }

        public String getTopMoneyIconPath3() {
            return this.topMoneyIconPath3;
        }

        /**
         * The "more" border and font colours of the top group.
         */
        public String getTopMoreBorderColor() {
            return this.topMoreBorderColor;
        }

        public String getTopMoreFontColor() {
            return this.topMoreFontColor;
        }

        /**
         * The omikuji icon path.
         */
        public String getTopOmikujiIconPath() {
            return this.topOmikujiIconPath;
        }

        /**
         * Other background, border and font colours for the top group.
         */
        public String getTopOtherBackgroundColor() {
            return this.topOtherBackgroundColor;
        }

        public String getTopOtherBorderColor() {
            return this.topOtherBorderColor;
        }

        public String getTopOtherFontColor() {
            return this.topOtherFontColor;
        }

        /**
         * General point font and string colours, separate from the love point pair above.
         */
        public String getTopPointFontColor() {
            return this.topPointFontColor;
        }

        public String getTopPointStringColor() {
            return this.topPointStringColor;
        }

        /**
         * Psychology background, font and title font colours.
         */
        public String getTopPsychologyBackgroundColor() {
            return this.topPsychologyBackgroundColor;
        }

        public String getTopPsychologyFontColor() {
            return this.topPsychologyFontColor;
        }

        public String getTopPsychologyTitleFontColor() {
            return this.topPsychologyTitleFontColor;
        }

        /**
         * Ranking font colour and selected font colour, both plain strings.
         */
        public String getTopRankingFontColor() {
            return this.topRankingFontColor;
        }

        public String getTopSelectedFontColor() {
            return this.topSelectedFontColor;
        }

        /**
         * The tarot icon path.
         */
        public String getTopTarotIconPath() {
            return this.topTarotIconPath;
        }

        /**
         * Text font colour and strong text colour.
         */
        public String getTopTextFontColor() {
            return this.topTextFontColor;
        }

        public String getTopTextStrongColor() {
            return this.topTextStrongColor;
        }

        /**
         * Today border and font colours.
         */
        public String getTopTodayBorderColor() {
            return this.topTodayBorderColor;
        }

        public String getTopTodayFontColor() {
            return this.topTodayFontColor;
        }

        /**
         * Three numbered top total icons.
         */
        public String getTopTotalIconPath1() {
            return this.topTotalIconPath1;
        }

        public String getTopTotalIconPath2() {
            return this.topTotalIconPath2;
        }

        public String getTopTotalIconPath3() {
            return this.topTotalIconPath3;
        }

        /**
         * The unselected font colour, the counterpart of topSelectedFontColor.
         */
        public String getTopUnselectedFontColor() {
            return this.topUnselectedFontColor;
        }

        /**
         * Three numbered top work icons.
         */
        public String getTopWorkIconPath1() {
            return this.topWorkIconPath1;
        }

        public String getTopWorkIconPath2() {
            return this.topWorkIconPath2;
        }

        public String getTopWorkIconPath3() {
            return this.topWorkIconPath3;
        }

        /**
         * The default ruler icon, which getRulerIcon returns only for a Ruler constant outside its
         * twelve cases.
         */
        public String getTopZeroDefaultIconPath() {
            return this.topZeroDefaultIconPath;
        }

        /**
         * The remaining topZero getters each give direct access to one value getRulerIcon may
         * return. For example, getTopZeroDoseiIconPath equals getRulerIcon(Ruler.SATURN).
         */
        public String getTopZeroDoseiIconPath() {
            return this.topZeroDoseiIconPath;
        }

        public String getTopZeroGesseiIconPath() {
            return this.topZeroGesseiIconPath;
        }

        public String getTopZeroGyoouseiIconPath() {
            return this.topZeroGyoouseiIconPath;
        }

        public String getTopZeroHiouseiIconPath() {
            return this.topZeroHiouseiIconPath;
        }

        public String getTopZeroKaiouseiIconPath() {
            return this.topZeroKaiouseiIconPath;
        }

        public String getTopZeroKaseiIconPath() {
            return this.topZeroKaseiIconPath;
        }

        public String getTopZeroKinseiIconPath() {
            return this.topZeroKinseiIconPath;
        }

        public String getTopZeroMeiouseiIconPath() {
            return this.topZeroMeiouseiIconPath;
        }

        public String getTopZeroMokuseiIconPath() {
            return this.topZeroMokuseiIconPath;
        }

        public String getTopZeroSuiseiIconPath() {
            return this.topZeroSuiseiIconPath;
        }

        public String getTopZeroSyououseiIconPath() {
            return this.topZeroSyououseiIconPath;
        }

        public String getTopZeroTennouseiIconPath() {
            return this.topZeroTennouseiIconPath;
        }

        /**
         * Plain setters follow, each storing the given reference as is. Null, empty and unchecked
         * strings are all accepted, and the change is seen by every later getter or lookup on this
         * instance. Gson writes fields directly when loading and does not call these.
         */
        public void setAllSelectedBackgroundColor(String value) {
            this.allSelectedBackgroundColor = value;
        }

        public void setAllTopbarBackgroundColor(String value) {
            this.allTopbarBackgroundColor = value;
        }

        public void setAllTopbarBorderColor(String value) {
            this.allTopbarBorderColor = value;
        }

        public void setAllTopbarFontColor(String value) {
            this.allTopbarFontColor = value;
        }

        public void setAllTopbarHomeIconPath(String value) {
            this.allTopbarHomeIconPath = value;
        }

        public void setAllTopbarMenuIconPath(String value) {
            this.allTopbarMenuIconPath = value;
        }

        public void setAllTopbarSearchIconPath(String value) {
            this.allTopbarSearchIconPath = value;
        }

        /**
         * Setting one numbered graph colour leaves the other unchanged.
         */
        public void setAstro12GraphBackgroundColor1(String value) {
            this.astro12GraphBackgroundColor1 = value;
        }

        public void setAstro12GraphBackgroundColor2(String value) {
            this.astro12GraphBackgroundColor2 = value;
        }

        /**
         * Info sign setters. Each changes what getInfoAstroIcon returns for that sign on its next
         * call.
         */
        public void setAstro12InfoAstroAquariusIconPath(String value) {
            this.astro12InfoAstroAquariusIconPath = value;
        }

        public void setAstro12InfoAstroAriesIconPath(String value) {
            this.astro12InfoAstroAriesIconPath = value;
        }

        /**
         * Sets the info background image, which no sign lookup reads.
         */
        public void setAstro12InfoAstroBackgroundPath(String value) {
            this.astro12InfoAstroBackgroundPath = value;
        }

        public void setAstro12InfoAstroCancerIconPath(String value) {
            this.astro12InfoAstroCancerIconPath = value;
        }

        public void setAstro12InfoAstroCapriconIconPath(String value) {
            this.astro12InfoAstroCapriconIconPath = value;
        }

        public void setAstro12InfoAstroGeminiIconPath(String value) {
            this.astro12InfoAstroGeminiIconPath = value;
        }

        public void setAstro12InfoAstroLeoIconPath(String value) {
            this.astro12InfoAstroLeoIconPath = value;
        }

        public void setAstro12InfoAstroLibraIconPath(String value) {
            this.astro12InfoAstroLibraIconPath = value;
        }

        public void setAstro12InfoAstroPicsecIconPath(String value) {
            this.astro12InfoAstroPicsecIconPath = value;
        }

        public void setAstro12InfoAstroSagittariusIconPath(String value) {
            this.astro12InfoAstroSagittariusIconPath = value;
        }

        public void setAstro12InfoAstroScorpioIconPath(String value) {
            this.astro12InfoAstroScorpioIconPath = value;
        }

        public void setAstro12InfoAstroTaurusIconPath(String value) {
            this.astro12InfoAstroTaurusIconPath = value;
        }

        public void setAstro12InfoAstroVirgoIconPath(String value) {
            this.astro12InfoAstroVirgoIconPath = value;
        }

        /**
         * Info colour setters, with no format check on the value.
         */
        public void setAstro12InfoBackgroundColor(String value) {
            this.astro12InfoBackgroundColor = value;
        }

        public void setAstro12InfoBorderColor(String value) {
            this.astro12InfoBorderColor = value;
        }

        public void setAstro12InfoDateFontColor(String value) {
            this.astro12InfoDateFontColor = value;
        }

        public void setAstro12InfoFontColor(String value) {
            this.astro12InfoFontColor = value;
        }

        public void setAstro12InfoStrongFontColor(String value) {
            this.astro12InfoStrongFontColor = value;
        }

        public void setAstro12InfoTitleFontColor(String value) {
            this.astro12InfoTitleFontColor = value;
        }

        /**
         * Setters for the rank icons with an uppercase-A field. The argument goes straight into
         * the field that the matching rank getter reads.
         */
        public void setAstro12Ranking10thIconPath(String value) {
            this.Astro12Ranking10thIconPath = value;
        }

        public void setAstro12Ranking11thIconPath(String value) {
            this.Astro12Ranking11thIconPath = value;
        }

        public void setAstro12Ranking12thIconPath(String value) {
            this.Astro12Ranking12thIconPath = value;
        }

        public void setAstro12Ranking4thIconPath(String value) {
            this.Astro12Ranking4thIconPath = value;
        }

        public void setAstro12Ranking5thIconPath(String value) {
            this.Astro12Ranking5thIconPath = value;
        }

        public void setAstro12Ranking6thIconPath(String value) {
            this.Astro12Ranking6thIconPath = value;
        }

        public void setAstro12Ranking7thIconPath(String value) {
            this.Astro12Ranking7thIconPath = value;
        }

        public void setAstro12Ranking8thIconPath(String value) {
            this.Astro12Ranking8thIconPath = value;
        }

        public void setAstro12Ranking9thIconPath(String value) {
            this.Astro12Ranking9thIconPath = value;
        }

        /**
         * Ranking sign setters. Each takes effect in getRankingAstroIcon for its sign.
         */
        public void setAstro12RankingAstroAquariusIconPath(String value) {
            this.astro12RankingAstroAquariusIconPath = value;
        }

        public void setAstro12RankingAstroAriesIconPath(String value) {
            this.astro12RankingAstroAriesIconPath = value;
        }

        /**
         * Arrow path and background colour setters. Neither affects getRankingAstroIcon.
         */
        public void setAstro12RankingAstroArrowPath(String value) {
            this.astro12RankingAstroArrowPath = value;
        }

        public void setAstro12RankingAstroBackgroundColor(String value) {
            this.astro12RankingAstroBackgroundColor = value;
        }

        public void setAstro12RankingAstroCancerIconPath(String value) {
            this.astro12RankingAstroCancerIconPath = value;
        }

        public void setAstro12RankingAstroCapriconIconPath(String value) {
            this.astro12RankingAstroCapriconIconPath = value;
        }

        public void setAstro12RankingAstroFontColor(String value) {
            this.astro12RankingAstroFontColor = value;
        }

        public void setAstro12RankingAstroGeminiIconPath(String value) {
            this.astro12RankingAstroGeminiIconPath = value;
        }

        public void setAstro12RankingAstroLeoIconPath(String value) {
            this.astro12RankingAstroLeoIconPath = value;
        }

        public void setAstro12RankingAstroLibraIconPath(String value) {
            this.astro12RankingAstroLibraIconPath = value;
        }

        public void setAstro12RankingAstroPicsecIconPath(String value) {
            this.astro12RankingAstroPicsecIconPath = value;
        }

        public void setAstro12RankingAstroSagittariusIconPath(String value) {
            this.astro12RankingAstroSagittariusIconPath = value;
        }

        public void setAstro12RankingAstroScorpioIconPath(String value) {
            this.astro12RankingAstroScorpioIconPath = value;
        }

        public void setAstro12RankingAstroTaurusIconPath(String value) {
            this.astro12RankingAstroTaurusIconPath = value;
        }

        public void setAstro12RankingAstroVirgoIconPath(String value) {
            this.astro12RankingAstroVirgoIconPath = value;
        }

        public void setAstro12RankingDateFontColor(String value) {
            this.astro12RankingDateFontColor = value;
        }

        /**
         * First, second and third place setters, completing the twelve rank icons.
         */
        public void setAstro12RankingFirstIconPath(String value) {
            this.astro12RankingFirstIconPath = value;
        }

        public void setAstro12RankingSecondIconPath(String value) {
            this.astro12RankingSecondIconPath = value;
        }

        public void setAstro12RankingThirdIconPath(String value) {
            this.astro12RankingThirdIconPath = value;
        }

        /**
         * Result arrow setters, separate from the graph and timegraph arrows.
         */
        public void setAstro12ResultArrowleftIconPath(String value) {
            this.astro12ResultArrowleftIconPath = value;
        }

        public void setAstro12ResultArrowrightIconPath(String value) {
            this.astro12ResultArrowrightIconPath = value;
        }

        /**
         * Result sign setters. Each changes getAstroResultIcon for its sign.
         */
        public void setAstro12ResultAstroAquariusIconPath(String value) {
            this.astro12ResultAstroAquariusIconPath = value;
        }

        public void setAstro12ResultAstroAriesIconPath(String value) {
            this.astro12ResultAstroAriesIconPath = value;
        }

        public void setAstro12ResultAstroCancerIconPath(String value) {
            this.astro12ResultAstroCancerIconPath = value;
        }

        public void setAstro12ResultAstroCapriconIconPath(String value) {
            this.astro12ResultAstroCapriconIconPath = value;
        }

        public void setAstro12ResultAstroFontColor(String value) {
            this.astro12ResultAstroFontColor = value;
        }

        public void setAstro12ResultAstroGeminiIconPath(String value) {
            this.astro12ResultAstroGeminiIconPath = value;
        }

        public void setAstro12ResultAstroLeoIconPath(String value) {
            this.astro12ResultAstroLeoIconPath = value;
        }

        public void setAstro12ResultAstroLibraIconPath(String value) {
            this.astro12ResultAstroLibraIconPath = value;
        }

        public void setAstro12ResultAstroPicsecIconPath(String value) {
            this.astro12ResultAstroPicsecIconPath = value;
        }

        public void setAstro12ResultAstroSagittariusIconPath(String value) {
            this.astro12ResultAstroSagittariusIconPath = value;
        }

        public void setAstro12ResultAstroScorpioIconPath(String value) {
            this.astro12ResultAstroScorpioIconPath = value;
        }

        public void setAstro12ResultAstroTaurusIconPath(String value) {
            this.astro12ResultAstroTaurusIconPath = value;
        }

        public void setAstro12ResultAstroVirgoIconPath(String value) {
            this.astro12ResultAstroVirgoIconPath = value;
        }

        /**
         * Result background, border, fortune and genie colour setters.
         */
        public void setAstro12ResultBackgroundColor(String value) {
            this.astro12ResultBackgroundColor = value;
        }

        public void setAstro12ResultBorderColor(String value) {
            this.astro12ResultBorderColor = value;
        }

        public void setAstro12ResultFortuneFontColor(String value) {
            this.astro12ResultFortuneFontColor = value;
        }

        public void setAstro12ResultGenieFontColor(String value) {
            this.astro12ResultGenieFontColor = value;
        }

        /**
         * Graph family setters, each affecting only its own graph_ value.
         */
        public void setAstro12ResultGraphArrowleftIconPath(String value) {
            this.astro12ResultGraphArrowleftIconPath = value;
        }

        public void setAstro12ResultGraphArrowrightIconPath(String value) {
            this.astro12ResultGraphArrowrightIconPath = value;
        }

        public void setAstro12ResultGraphBorderColor(String value) {
            this.astro12ResultGraphBorderColor = value;
        }

        public void setAstro12ResultGraphFontColor(String value) {
            this.astro12ResultGraphFontColor = value;
        }

        public void setAstro12ResultGraphLineColor(String value) {
            this.astro12ResultGraphLineColor = value;
        }

        public void setAstro12ResultGraphLoginFontColor(String value) {
            this.astro12ResultGraphLoginFontColor = value;
        }

        public void setAstro12ResultGraphLoginStrongFontColor(String value) {
            this.astro12ResultGraphLoginStrongFontColor = value;
        }

        public void setAstro12ResultGraphOtherDateFontColor(String value) {
            this.astro12ResultGraphOtherDateFontColor = value;
        }

        public void setAstro12ResultGraphOtherIconPath(String value) {
            this.astro12ResultGraphOtherIconPath = value;
        }

        public void setAstro12ResultGraphSeekbarImagePath(String value) {
            this.astro12ResultGraphSeekbarImagePath = value;
        }

        public void setAstro12ResultGraphSeekbarLineColor(String value) {
            this.astro12ResultGraphSeekbarLineColor = value;
        }

        public void setAstro12ResultGraphTodayDateFontColor(String value) {
            this.astro12ResultGraphTodayDateFontColor = value;
        }

        public void setAstro12ResultGraphTodayIconPath(String value) {
            this.astro12ResultGraphTodayIconPath = value;
        }

        public void setAstro12ResultGraphUnlinkDateFontColor(String value) {
            this.astro12ResultGraphUnlinkDateFontColor = value;
        }

        public void setAstro12ResultInfolinkIconPath(String value) {
            this.astro12ResultInfolinkIconPath = value;
        }

        public void setAstro12ResultLoginBorderColor(String value) {
            this.astro12ResultLoginBorderColor = value;
        }

        public void setAstro12ResultLoginFontColor(String value) {
            this.astro12ResultLoginFontColor = value;
        }

        public void setAstro12ResultLoginStrongFontColor(String value) {
            this.astro12ResultLoginStrongFontColor = value;
        }

        /**
         * Numbered love icon setters for astro12result.
         */
        public void setAstro12ResultLoveIconPath1(String value) {
            this.astro12ResultLoveIconPath1 = value;
        }

        public void setAstro12ResultLoveIconPath2(String value) {
            this.astro12ResultLoveIconPath2 = value;
        }

        public void setAstro12ResultLoveIconPath3(String value) {
            this.astro12ResultLoveIconPath3 = value;
        }

        /**
         * lucky_ setters.
         */
        public void setAstro12ResultLuckyBackgroundColor(String value) {
            this.astro12ResultLuckyBackgroundColor = value;
        }

        public void setAstro12ResultLuckyBorderColor(String value) {
            this.astro12ResultLuckyBorderColor = value;
        }

        public void setAstro12ResultLuckyFontColor(String value) {
            this.astro12ResultLuckyFontColor = value;
        }

        public void setAstro12ResultLuckyTitleColor(String value) {
            this.astro12ResultLuckyTitleColor = value;
        }

        /**
         * luckysymbol_ setters.
         */
        public void setAstro12ResultLuckysymbolBorderColor(String value) {
            this.astro12ResultLuckysymbolBorderColor = value;
        }

        public void setAstro12ResultLuckysymbolContentBackgroundColor(String value) {
            this.astro12ResultLuckysymbolContentBackgroundColor = value;
        }

        public void setAstro12ResultLuckysymbolContentFontColor(String value) {
            this.astro12ResultLuckysymbolContentFontColor = value;
        }

        public void setAstro12ResultLuckysymbolTitleBackgroundColor(String value) {
            this.astro12ResultLuckysymbolTitleBackgroundColor = value;
        }

        public void setAstro12ResultLuckysymbolTitleFontColor(String value) {
            this.astro12ResultLuckysymbolTitleFontColor = value;
        }

        /**
         * Numbered money icon setters.
         */
        public void setAstro12ResultMoneyIconPath1(String value) {
            this.astro12ResultMoneyIconPath1 = value;
        }

        public void setAstro12ResultMoneyIconPath2(String value) {
            this.astro12ResultMoneyIconPath2 = value;
        }

        public void setAstro12ResultMoneyIconPath3(String value) {
            this.astro12ResultMoneyIconPath3 = value;
        }

        /**
         * Other, point and ranking colour setters for the result group.
         */
        public void setAstro12ResultOtherBorderColor(String value) {
            this.astro12ResultOtherBorderColor = value;
        }

        public void setAstro12ResultOtherFontColor(String value) {
            this.astro12ResultOtherFontColor = value;
        }

        public void setAstro12ResultPointFontColor(String value) {
            this.astro12ResultPointFontColor = value;
        }

        public void setAstro12ResultRankingBorderColor(String value) {
            this.astro12ResultRankingBorderColor = value;
        }

        public void setAstro12ResultRankingFontColor(String value) {
            this.astro12ResultRankingFontColor = value;
        }

        public void setAstro12ResultRankinglinkIconPath(String value) {
            this.astro12ResultRankinglinkIconPath = value;
        }

        /**
         * Selected bar and selected date setters. The unselected date setter sits further down.
         */
        public void setAstro12ResultSelectedBarColor(String value) {
            this.astro12ResultSelectedBarColor = value;
        }

        public void setAstro12ResultSelectedDateFontColor(String value) {
            this.astro12ResultSelectedDateFontColor = value;
        }

        public void setAstro12ResultStrongFontColor(String value) {
            this.astro12ResultStrongFontColor = value;
        }

        public void setAstro12ResultTextFontColor(String value) {
            this.astro12ResultTextFontColor = value;
        }

        /**
         * Timegraph setters, independent of the graph_ family.
         */
        public void setAstro12ResultTimegraphArrowleftIconPath(String value) {
            this.astro12ResultTimegraphArrowleftIconPath = value;
        }

        public void setAstro12ResultTimegraphArrowrightIconPath(String value) {
            this.astro12ResultTimegraphArrowrightIconPath = value;
        }

        public void setAstro12ResultTimegraphBackgroundColor1(String value) {
            this.astro12ResultTimegraphBackgroundColor1 = value;
        }

        public void setAstro12ResultTimegraphBackgroundColor2(String value) {
            this.astro12ResultTimegraphBackgroundColor2 = value;
        }

        public void setAstro12ResultTimegraphBashBorderColor(String value) {
            this.astro12ResultTimegraphBashBorderColor = value;
        }

        public void setAstro12ResultTimegraphBorderColor(String value) {
            this.astro12ResultTimegraphBorderColor = value;
        }

        public void setAstro12ResultTimegraphDateFontColor(String value) {
            this.astro12ResultTimegraphDateFontColor = value;
        }

        public void setAstro12ResultTimegraphFontColor(String value) {
            this.astro12ResultTimegraphFontColor = value;
        }

        public void setAstro12ResultTimegraphLineColor(String value) {
            this.astro12ResultTimegraphLineColor = value;
        }

        public void setAstro12ResultTimegraphLoginFontColor(String value) {
            this.astro12ResultTimegraphLoginFontColor = value;
        }

        public void setAstro12ResultTimegraphLoginStrongFontColor(String value) {
            this.astro12ResultTimegraphLoginStrongFontColor = value;
        }

        public void setAstro12ResultTimegraphNowPointFontColor(String value) {
            this.astro12ResultTimegraphNowPointFontColor = value;
        }

        public void setAstro12ResultTimegraphNowPointImagePath(String value) {
            this.astro12ResultTimegraphNowPointImagePath = value;
        }

        public void setAstro12ResultTimegraphPointColor(String value) {
            this.astro12ResultTimegraphPointColor = value;
        }

        public void setAstro12ResultTimegraphSeekbarImagePath(String value) {
            this.astro12ResultTimegraphSeekbarImagePath = value;
        }

        public void setAstro12ResultTimegraphSeekbarLineColor(String value) {
            this.astro12ResultTimegraphSeekbarLineColor = value;
        }

        public void setAstro12ResultTimegraphTimeFontColor(String value) {
            this.astro12ResultTimegraphTimeFontColor = value;
        }

        public void setAstro12ResultTimegraphUnderBorderColor(String value) {
            this.astro12ResultTimegraphUnderBorderColor = value;
        }

        /**
         * Numbered total icon setters.
         */
        public void setAstro12ResultTotalIconPath1(String value) {
            this.astro12ResultTotalIconPath1 = value;
        }

        public void setAstro12ResultTotalIconPath2(String value) {
            this.astro12ResultTotalIconPath2 = value;
        }

        public void setAstro12ResultTotalIconPath3(String value) {
            this.astro12ResultTotalIconPath3 = value;
        }

        public void setAstro12ResultUnselectedDateFontColor(String value) {
            this.astro12ResultUnselectedDateFontColor = value;
        }

        /**
         * Numbered work icon setters.
         */
        public void setAstro12ResultWorkIconPath1(String value) {
            this.astro12ResultWorkIconPath1 = value;
        }

        public void setAstro12ResultWorkIconPath2(String value) {
            this.astro12ResultWorkIconPath2 = value;
        }

        public void setAstro12ResultWorkIconPath3(String value) {
            this.astro12ResultWorkIconPath3 = value;
        }

        /**
         * Select sign setters. An array returned earlier by getAstro12SelectIcons keeps the old
         * reference because it was filled when created, so only arrays built after this call see
         * the new value.
         */
        public void setAstro12SelectAstroAquariusIconPath(String value) {
            this.astro12SelectAstroAquariusIconPath = value;
        }

        /**
         * Selected-state setters feed getAstro12SelectedIcons in the same way, affecting only
         * arrays built afterwards.
         */
        public void setAstro12SelectAstroAquariusSelectedIconPath(String value) {
            this.astro12SelectAstroAquariusSelectedIconPath = value;
        }

        public void setAstro12SelectAstroAriesIconPath(String value) {
            this.astro12SelectAstroAriesIconPath = value;
        }

        public void setAstro12SelectAstroAriesSelectedIconPath(String value) {
            this.astro12SelectAstroAriesSelectedIconPath = value;
        }

        public void setAstro12SelectAstroCancerIconPath(String value) {
            this.astro12SelectAstroCancerIconPath = value;
        }

        public void setAstro12SelectAstroCancerSelectedIconPath(String value) {
            this.astro12SelectAstroCancerSelectedIconPath = value;
        }

        public void setAstro12SelectAstroCapriconIconPath(String value) {
            this.astro12SelectAstroCapriconIconPath = value;
        }

        public void setAstro12SelectAstroCapriconSelectedIconPath(String value) {
            this.astro12SelectAstroCapriconSelectedIconPath = value;
        }

        public void setAstro12SelectAstroFontColor(String value) {
            this.astro12SelectAstroFontColor = value;
        }

        public void setAstro12SelectAstroGeminiIconPath(String value) {
            this.astro12SelectAstroGeminiIconPath = value;
        }

        public void setAstro12SelectAstroGeminiSelectedIconPath(String value) {
            this.astro12SelectAstroGeminiSelectedIconPath = value;
        }

        public void setAstro12SelectAstroLeoIconPath(String value) {
            this.astro12SelectAstroLeoIconPath = value;
        }

        public void setAstro12SelectAstroLeoSelectedIconPath(String value) {
            this.astro12SelectAstroLeoSelectedIconPath = value;
        }

        public void setAstro12SelectAstroLibraIconPath(String value) {
            this.astro12SelectAstroLibraIconPath = value;
        }

        public void setAstro12SelectAstroLibraSelectedIconPath(String value) {
            this.astro12SelectAstroLibraSelectedIconPath = value;
        }

        public void setAstro12SelectAstroPicsecIconPath(String value) {
            this.astro12SelectAstroPicsecIconPath = value;
        }

        public void setAstro12SelectAstroPicsecSelectedIconPath(String value) {
            this.astro12SelectAstroPicsecSelectedIconPath = value;
        }

        public void setAstro12SelectAstroSagittariusIconPath(String value) {
            this.astro12SelectAstroSagittariusIconPath = value;
        }

        public void setAstro12SelectAstroSagittariusSelectedIconPath(String value) {
            this.astro12SelectAstroSagittariusSelectedIconPath = value;
        }

        public void setAstro12SelectAstroScorpioIconPath(String value) {
            this.astro12SelectAstroScorpioIconPath = value;
        }

        public void setAstro12SelectAstroScorpioSelectedIconPath(String value) {
            this.astro12SelectAstroScorpioSelectedIconPath = value;
        }

        public void setAstro12SelectAstroTaurusIconPath(String value) {
            this.astro12SelectAstroTaurusIconPath = value;
        }

        public void setAstro12SelectAstroTaurusSelectedIconPath(String value) {
            this.astro12SelectAstroTaurusSelectedIconPath = value;
        }

        public void setAstro12SelectAstroVirgoIconPath(String value) {
            this.astro12SelectAstroVirgoIconPath = value;
        }

        public void setAstro12SelectAstroVirgoSelectedIconPath(String value) {
            this.astro12SelectAstroVirgoSelectedIconPath = value;
        }

        /**
         * Background, circle image and tap-button setters for astro12select.
         */
        public void setAstro12SelectBackgroundColor(String value) {
            this.astro12SelectBackgroundColor = value;
        }

        public void setAstro12SelectCircleImagePath(String value) {
            this.astro12SelectCircleImagePath = value;
        }

        public void setAstro12SelectTapButtonImagePath(String value) {
            this.astro12SelectTapButtonImagePath = value;
        }

        /**
         * love12result sign setters. Each changes getLove12ResultAstroIcon for its sign.
         */
        public void setLove12ResultAstroAquariusIconPath(String value) {
            this.love12ResultAstroAquariusIconPath = value;
        }

        public void setLove12ResultAstroAriesIconPath(String value) {
            this.love12ResultAstroAriesIconPath = value;
        }

        public void setLove12ResultAstroCancerIconPath(String value) {
            this.love12ResultAstroCancerIconPath = value;
        }

        public void setLove12ResultAstroCapriconIconPath(String value) {
            this.love12ResultAstroCapriconIconPath = value;
        }

        public void setLove12ResultAstroFontColor(String value) {
            this.love12ResultAstroFontColor = value;
        }

        public void setLove12ResultAstroGeminiIconPath(String value) {
            this.love12ResultAstroGeminiIconPath = value;
        }

        public void setLove12ResultAstroLeoIconPath(String value) {
            this.love12ResultAstroLeoIconPath = value;
        }

        public void setLove12ResultAstroLibraIconPath(String value) {
            this.love12ResultAstroLibraIconPath = value;
        }

        public void setLove12ResultAstroPicsecIconPath(String value) {
            this.love12ResultAstroPicsecIconPath = value;
        }

        public void setLove12ResultAstroSagittariusIconPath(String value) {
            this.love12ResultAstroSagittariusIconPath = value;
        }

        public void setLove12ResultAstroScorpioIconPath(String value) {
            this.love12ResultAstroScorpioIconPath = value;
        }

        public void setLove12ResultAstroTaurusIconPath(String value) {
            this.love12ResultAstroTaurusIconPath = value;
        }

        public void setLove12ResultAstroVirgoIconPath(String value) {
            this.love12ResultAstroVirgoIconPath = value;
        }

        /**
         * love12result colour setters, with no check on the value.
         */
        public void setLove12ResultBackgroundColor(String value) {
            this.love12ResultBackgroundColor = value;
        }

        public void setLove12ResultBorderColor(String value) {
            this.love12ResultBorderColor = value;
        }

        public void setLove12ResultFortuneFontColor(String value) {
            this.love12ResultFortuneFontColor = value;
        }

        /**
         * Numbered love icon setters for love12result.
         */
        public void setLove12ResultLoveIconPath1(String value) {
            this.love12ResultLoveIconPath1 = value;
        }

        public void setLove12ResultLoveIconPath2(String value) {
            this.love12ResultLoveIconPath2 = value;
        }

        public void setLove12ResultLoveIconPath3(String value) {
            this.love12ResultLoveIconPath3 = value;
        }

        public void setLove12ResultMyFontColor(String value) {
            this.love12ResultMyFontColor = value;
        }

        public void setLove12ResultOtherBorderColor(String value) {
            this.love12ResultOtherBorderColor = value;
        }

        public void setLove12ResultOtherFontColor(String value) {
            this.love12ResultOtherFontColor = value;
        }

        /**
         * Sets the point background image of love12result.
         */
        public void setLove12ResultPointBackgroundPath(String value) {
            this.love12ResultPointBackgroundPath = value;
        }

        public void setLove12ResultPointFontColor(String value) {
            this.love12ResultPointFontColor = value;
        }

        public void setLove12ResultSelectedBarColor(String value) {
            this.love12ResultSelectedBarColor = value;
        }

        public void setLove12ResultSelectedDateFontColor(String value) {
            this.love12ResultSelectedDateFontColor = value;
        }

        public void setLove12ResultTextFontColor(String value) {
            this.love12ResultTextFontColor = value;
        }

        public void setLove12ResultTitleFontColor(String value) {
            this.love12ResultTitleFontColor = value;
        }

        public void setLove12ResultUnselectedDateFontColor(String value) {
            this.love12ResultUnselectedDateFontColor = value;
        }

        public void setLove12ResultYourFontColor(String value) {
            this.love12ResultYourFontColor = value;
        }

        /**
         * love12select sign setters. The love12 select arrays pick up a new value only when built
         * after the call.
         */
        public void setLove12SelectAstroAquariusIconPath(String value) {
            this.love12SelectAstroAquariusIconPath = value;
        }

        public void setLove12SelectAstroAquariusSelectedIconPath(String value) {
            this.love12SelectAstroAquariusSelectedIconPath = value;
        }

        public void setLove12SelectAstroAriesIconPath(String value) {
            this.love12SelectAstroAriesIconPath = value;
        }

        public void setLove12SelectAstroAriesSelectedIconPath(String value) {
            this.love12SelectAstroAriesSelectedIconPath = value;
        }

        public void setLove12SelectAstroCancerIconPath(String value) {
            this.love12SelectAstroCancerIconPath = value;
        }

        public void setLove12SelectAstroCancerSelectedIconPath(String value) {
            this.love12SelectAstroCancerSelectedIconPath = value;
        }

        public void setLove12SelectAstroCapriconIconPath(String value) {
            this.love12SelectAstroCapriconIconPath = value;
        }

        public void setLove12SelectAstroCapriconSelectedIconPath(String value) {
            this.love12SelectAstroCapriconSelectedIconPath = value;
        }

        public void setLove12SelectAstroFontColor(String value) {
            this.love12SelectAstroFontColor = value;
        }

        public void setLove12SelectAstroGeminiIconPath(String value) {
            this.love12SelectAstroGeminiIconPath = value;
        }

        public void setLove12SelectAstroGeminiSelectedIconPath(String value) {
            this.love12SelectAstroGeminiSelectedIconPath = value;
        }

        public void setLove12SelectAstroLeoIconPath(String value) {
            this.love12SelectAstroLeoIconPath = value;
        }

        public void setLove12SelectAstroLeoSelectedIconPath(String value) {
            this.love12SelectAstroLeoSelectedIconPath = value;
        }

        public void setLove12SelectAstroLibraIconPath(String value) {
            this.love12SelectAstroLibraIconPath = value;
        }

        public void setLove12SelectAstroLibraSelectedIconPath(String value) {
            this.love12SelectAstroLibraSelectedIconPath = value;
        }

        public void setLove12SelectAstroPicsecIconPath(String value) {
            this.love12SelectAstroPicsecIconPath = value;
        }

        public void setLove12SelectAstroPicsecSelectedIconPath(String value) {
            this.love12SelectAstroPicsecSelectedIconPath = value;
        }

        public void setLove12SelectAstroSagittariusIconPath(String value) {
            this.love12SelectAstroSagittariusIconPath = value;
        }

        public void setLove12SelectAstroSagittariusSelectedIconPath(String value) {
            this.love12SelectAstroSagittariusSelectedIconPath = value;
        }

        public void setLove12SelectAstroScorpioIconPath(String value) {
            this.love12SelectAstroScorpioIconPath = value;
        }

        public void setLove12SelectAstroScorpioSelectedIconPath(String value) {
            this.love12SelectAstroScorpioSelectedIconPath = value;
        }

        public void setLove12SelectAstroTaurusIconPath(String value) {
            this.love12SelectAstroTaurusIconPath = value;
        }

        public void setLove12SelectAstroTaurusSelectedIconPath(String value) {
            this.love12SelectAstroTaurusSelectedIconPath = value;
        }

        public void setLove12SelectAstroVirgoIconPath(String value) {
            this.love12SelectAstroVirgoIconPath = value;
        }

        public void setLove12SelectAstroVirgoSelectedIconPath(String value) {
            this.love12SelectAstroVirgoSelectedIconPath = value;
        }

        /**
         * Background and circle image setters for love12select.
         */
        public void setLove12SelectBackgroundColor(String value) {
            this.love12SelectBackgroundColor = value;
        }

        public void setLove12SelectCircleImagePath(String value) {
            this.love12SelectCircleImagePath = value;
        }

        /**
         * my_ font colour setter. The your_ setter follows the tap-button one.
         */
        public void setLove12SelectMyFontColor(String value) {
            this.love12SelectMyFontColor = value;
        }

        public void setLove12SelectTapButtonImagePath(String value) {
            this.love12SelectTapButtonImagePath = value;
        }

        public void setLove12SelectYourFontColor(String value) {
            this.love12SelectYourFontColor = value;
        }

        /**
         * Tab colour setters.
         */
        public void setTabBottomrightBorderColor(String value) {
            this.tabBottomrightBorderColor = value;
        }

        public void setTabSelectedBorderColor(String value) {
            this.tabSelectedBorderColor = value;
        }

        public void setTabSeparationBorderColor(String value) {
            this.tabSeparationBorderColor = value;
        }

        public void setTabTopleftBorderColor(String value) {
            this.tabTopleftBorderColor = value;
        }

        public void setTabUnselectedBackgroundColor(String value) {
            this.tabUnselectedBackgroundColor = value;
        }

        /**
         * Timeline setters. The star pair is set independently, so nothing keeps the selected and
         * unselected images apart.
         */
        public void setTimelineAdBackgroundColor(String value) {
            this.timelineAdBackgroundColor = value;
        }

        public void setTimelineBackgroundColor(String value) {
            this.timelineBackgroundColor = value;
        }

        public void setTimelineImageBorderColor(String value) {
            this.timelineImageBorderColor = value;
        }

        public void setTimelineNewmarkImagePath(String value) {
            this.timelineNewmarkImagePath = value;
        }

        public void setTimelineSelectedStarPath(String value) {
            this.timelineSelectedStarPath = value;
        }

        public void setTimelineSubtextFontColor(String value) {
            this.timelineSubtextFontColor = value;
        }

        public void setTimelineTagBorderColor(String value) {
            this.timelineTagBorderColor = value;
        }

        public void setTimelineTagFontColor(String value) {
            this.timelineTagFontColor = value;
        }

        public void setTimelineTextFontColor(String value) {
            this.timelineTextFontColor = value;
        }

        public void setTimelineTopBorderColor(String value) {
            this.timelineTopBorderColor = value;
        }

        public void setTimelineUnselectedStarPath(String value) {
            this.timelineUnselectedStarPath = value;
        }

        /**
         * Sets the top astro12 font colour, independent of topAstroFontColor.
         */
        public void setTopAstro12FontColor(String value) {
            this.topAstro12FontColor = value;
        }

        /**
         * Top sign setters. Each changes getAstroIcon for its sign.
         */
        public void setTopAstroAquariusIconPath(String value) {
            this.topAstroAquariusIconPath = value;
        }

        public void setTopAstroAriesIconPath(String value) {
            this.topAstroAriesIconPath = value;
        }

        public void setTopAstroCancerIconPath(String value) {
            this.topAstroCancerIconPath = value;
        }

        public void setTopAstroCapriconIconPath(String value) {
            this.topAstroCapriconIconPath = value;
        }

        public void setTopAstroFontColor(String value) {
            this.topAstroFontColor = value;
        }

        public void setTopAstroGeminiIconPath(String value) {
            this.topAstroGeminiIconPath = value;
        }

        public void setTopAstroLeoIconPath(String value) {
            this.topAstroLeoIconPath = value;
        }

        public void setTopAstroLibraIconPath(String value) {
            this.topAstroLibraIconPath = value;
        }

        public void setTopAstroPicsecIconPath(String value) {
            this.topAstroPicsecIconPath = value;
        }

        public void setTopAstroSagittariusIconPath(String value) {
            this.topAstroSagittariusIconPath = value;
        }

        public void setTopAstroScorpioIconPath(String value) {
            this.topAstroScorpioIconPath = value;
        }

        public void setTopAstroTaurusIconPath(String value) {
            this.topAstroTaurusIconPath = value;
        }

        public void setTopAstroVirgoIconPath(String value) {
            this.topAstroVirgoIconPath = value;
        }

        /**
         * Top background, border and image setters.
         */
        public void setTopBackgroundColor(String value) {
            this.topBackgroundColor = value;
        }

        public void setTopBorderColor(String value) {
            this.topBorderColor = value;
        }

        public void setTopFavoriteImagePath(String value) {
            this.topFavoriteImagePath = value;
        }

        public void setTopGettersIconPath(String value) {
            this.topGettersIconPath = value;
        }

        public void setTopInfoBackgroundColor(String value) {
            this.topInfoBackgroundColor = value;
        }

        public void setTopInfoBorderColor(String value) {
            this.topInfoBorderColor = value;
        }

        public void setTopInfoFontColor(String value) {
            this.topInfoFontColor = value;
        }

        public void setTopLove12IconPath(String value) {
            this.topLove12IconPath = value;
        }

        public void setTopLoveBackgroundIconPath(String value) {
            this.topLoveBackgroundIconPath = value;
        }

        /**
         * Numbered top love icon setters.
         */
        public void setTopLoveIconPath1(String value) {
            this.topLoveIconPath1 = value;
        }

        public void setTopLoveIconPath2(String value) {
            this.topLoveIconPath2 = value;
        }

        public void setTopLoveIconPath3(String value) {
            this.topLoveIconPath3 = value;
        }

        public void setTopLovePointFontColor(String value) {
            this.topLovePointFontColor = value;
        }

        public void setTopLovePointStringColor(String value) {
            this.topLovePointStringColor = value;
        }

        /**
         * Changes the fallback of all five sign lookups at once, since each default branch reads
         * this field. Setting null makes an unmatched sign return null.
         */
        public void setTopMainIconPath(String value) {
            this.topMainIconPath = value;
        }

        /**
         * Numbered top money icon setters.
         */
        public void setTopMoneyIconPath1(String value) {
            this.topMoneyIconPath1 = value;
        }

        public void setTopMoneyIconPath2(String value) {
            this.topMoneyIconPath2 = value;
        }

        public void setTopMoneyIconPath3(String value) {
            this.topMoneyIconPath3 = value;
        }

        public void setTopMoreBorderColor(String value) {
            this.topMoreBorderColor = value;
        }

        public void setTopMoreFontColor(String value) {
            this.topMoreFontColor = value;
        }

        public void setTopOmikujiIconPath(String value) {
            this.topOmikujiIconPath = value;
        }

        /**
         * Top other colour setters.
         */
        public void setTopOtherBackgroundColor(String value) {
            this.topOtherBackgroundColor = value;
        }

        public void setTopOtherBorderColor(String value) {
            this.topOtherBorderColor = value;
        }

        public void setTopOtherFontColor(String value) {
            this.topOtherFontColor = value;
        }

        public void setTopPointFontColor(String value) {
            this.topPointFontColor = value;
        }

        public void setTopPointStringColor(String value) {
            this.topPointStringColor = value;
        }

        public void setTopPsychologyBackgroundColor(String value) {
            this.topPsychologyBackgroundColor = value;
        }

        public void setTopPsychologyFontColor(String value) {
            this.topPsychologyFontColor = value;
        }

        public void setTopPsychologyTitleFontColor(String value) {
            this.topPsychologyTitleFontColor = value;
        }

        public void setTopRankingFontColor(String value) {
            this.topRankingFontColor = value;
        }

        public void setTopSelectedFontColor(String value) {
            this.topSelectedFontColor = value;
        }

        public void setTopTarotIconPath(String value) {
            this.topTarotIconPath = value;
        }

        public void setTopTextFontColor(String value) {
            this.topTextFontColor = value;
        }

        public void setTopTextStrongColor(String value) {
            this.topTextStrongColor = value;
        }

        public void setTopTodayBorderColor(String value) {
            this.topTodayBorderColor = value;
        }

        public void setTopTodayFontColor(String value) {
            this.topTodayFontColor = value;
        }

        /**
         * Numbered top total icon setters.
         */
        public void setTopTotalIconPath1(String value) {
            this.topTotalIconPath1 = value;
        }

        public void setTopTotalIconPath2(String value) {
            this.topTotalIconPath2 = value;
        }

        public void setTopTotalIconPath3(String value) {
            this.topTotalIconPath3 = value;
        }

        public void setTopUnselectedFontColor(String value) {
            this.topUnselectedFontColor = value;
        }

        /**
         * Numbered top work icon setters.
         */
        public void setTopWorkIconPath1(String value) {
            this.topWorkIconPath1 = value;
        }

        public void setTopWorkIconPath2(String value) {
            this.topWorkIconPath2 = value;
        }

        public void setTopWorkIconPath3(String value) {
            this.topWorkIconPath3 = value;
        }

        /**
         * The parameter is named TopZeroDefaultIconPath rather than value, but it assigns the same
         * way. The stored string is what getRulerIcon returns for a Ruler constant outside its
         * twelve cases.
         */
        public void setTopZeroDefaultIconPath(String TopZeroDefaultIconPath) {
            this.topZeroDefaultIconPath = TopZeroDefaultIconPath;
        }

        /**
         * Each topZero setter changes what getRulerIcon returns for the constant mapped to it. For
         * example, setTopZeroDoseiIconPath changes the SATURN result.
         */
        public void setTopZeroDoseiIconPath(String value) {
            this.topZeroDoseiIconPath = value;
        }

        public void setTopZeroGesseiIconPath(String value) {
            this.topZeroGesseiIconPath = value;
        }

        public void setTopZeroGyoouseiIconPath(String value) {
            this.topZeroGyoouseiIconPath = value;
        }

        public void setTopZeroHiouseiIconPath(String value) {
            this.topZeroHiouseiIconPath = value;
        }

        public void setTopZeroKaiouseiIconPath(String value) {
            this.topZeroKaiouseiIconPath = value;
        }

        public void setTopZeroKaseiIconPath(String value) {
            this.topZeroKaseiIconPath = value;
        }

        public void setTopZeroKinseiIconPath(String value) {
            this.topZeroKinseiIconPath = value;
        }

        public void setTopZeroMeiouseiIconPath(String value) {
            this.topZeroMeiouseiIconPath = value;
        }

        /**
         * Changes the JUPITER result of getRulerIcon, because that case reads this field.
         */
        public void setTopZeroMokuseiIconPath(String value) {
            this.topZeroMokuseiIconPath = value;
        }

        public void setTopZeroSuiseiIconPath(String value) {
            this.topZeroSuiseiIconPath = value;
        }

        public void setTopZeroSyououseiIconPath(String value) {
            this.topZeroSyououseiIconPath = value;
        }

        /**
         * Changes the URANUS result of getRulerIcon. The NEPTUNE result comes from the Kaiousei
         * setter instead.
         */
        public void setTopZeroTennouseiIconPath(String value) {
            this.topZeroTennouseiIconPath = value;
        }

}
