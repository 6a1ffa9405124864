// Stand-in for the app's content server (not the real one): the small phrase tables and the
// deterministic hash that ContentServer assembles its answers from.
package stubserver;

import java.nio.charset.StandardCharsets;

final class Tables {
    private Tables() {
    }

    /** Deterministic non-negative hash of the parts (FNV-1a, then a 64-bit finaliser). */
    static long h(Object... parts) {
        long x = 0xcbf29ce484222325L;
        for (Object p : parts) {
            for (byte b : String.valueOf(p).getBytes(StandardCharsets.UTF_8)) {
                x ^= b;
                x *= 0x100000001b3L;
            }
            x ^= 0x1f;
            x *= 0x100000001b3L;
        }
        x ^= x >>> 33;
        x *= 0xff51afd7ed558ccdL;
        x ^= x >>> 33;
        x *= 0xc4ceb9fe1a85ec53L;
        x ^= x >>> 33;
        return x & Long.MAX_VALUE;
    }

    /** A number in 0..n-1 chosen by the parts. */
    static int pick(int n, Object... parts) {
        return (int) (h(parts) % n);
    }

    static String of(String[] table, Object... parts) {
        return table[pick(table.length, parts)];
    }

    static int clamp(int v, int lo, int hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    // ---- 12 signs: index = ZodiacSign id - 1
    static final String[] SIGN_KANJI = {"牡羊座", "牡牛座", "双子座", "蟹座", "獅子座", "乙女座",
        "天秤座", "蠍座", "射手座", "山羊座", "水瓶座", "魚座"};
    static final String[] SIGN_KANA = {"おひつじ座", "おうし座", "ふたご座", "かに座", "しし座", "おとめ座",
        "てんびん座", "さそり座", "いて座", "やぎ座", "みずがめ座", "うお座"};
    static final String[] SIGN_EN = {"aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra",
        "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"};

    // ---- 12 astro
    /** The colour names Asterism.convertSymbolColor knows. */
    static final String[] COLORS = {"赤", "真紅", "黄色", "山吹色", "エメラルドグリーン", "群青色", "オリーブ色",
        "黄緑色", "白", "ライトオレンジ", "レモン色", "オレンジ", "だいだい色", "朱色", "グレー", "深緑", "黄土色",
        "ピンク", "桜色", "紺色", "こげ茶色", "くり色", "紫色", "あい色", "青", "黒", "茶色", "シルバー",
        "スカイブルー", "水色", "アクア", "ネイビーブルー"};
    static final String[] GENERAL_HIGH = {"思いがけない幸運が舞い込む一日。迷わず前へ進んで。",
        "周りの応援を受けて、やりたいことが形になりそう。", "直感が冴える日。最初のひらめきを信じて。"};
    static final String[] GENERAL_MID = {"いつも通りのペースが吉。丁寧さが評価につながります。",
        "小さな変化を楽しむと運気が上向きに。", "人との会話からヒントが見つかりそう。"};
    static final String[] GENERAL_LOW = {"無理は禁物。早めに休んで力をためて。", "確認不足に注意。約束の時間は余裕をもって。",
        "気持ちが揺れやすい日。深呼吸してから決めましょう。"};
    static final String[] SUMMARY_HIGH = {"絶好調の一日", "チャンスをつかむ日", "願いがかないやすい日"};
    static final String[] SUMMARY_MID = {"穏やかに過ごせる日", "コツコツが実を結ぶ日", "人の縁に恵まれる日"};
    static final String[] SUMMARY_LOW = {"ひと休みが大切な日", "慎重さが鍵の日", "足元を固める日"};
    static final String[] LOVE = {"素直なひと言が距離を縮めます。", "笑顔で過ごすと好印象に。", "相手の話をじっくり聞くと吉。",
        "焦らず自然体で。", "久しぶりの人から連絡があるかも。"};
    static final String[] MONEY = {"計画的な買い物が吉。", "小さな臨時収入の予感。", "衝動買いに注意して。", "貯金の見直しに良い日。",
        "ごほうびは少しだけにしておいて。"};
    static final String[] JOB = {"集中力が高まり作業がはかどります。", "チームワークが成果を生みます。", "新しい提案が通りやすい日。",
        "細かい確認を怠らずに。", "先輩の助言が役立ちます。"};
    static final String[] CHARM = {"手帳", "ハンカチ", "鍵のチャーム", "ミントのタブレット", "腕時計", "ヘアピン", "折りたたみ傘"};
    static final String[] ITEM = {"白いシャツ", "万年筆", "マグカップ", "スニーカー", "ストール", "しおり", "リップクリーム"};
    static final String[] LEISURE = {"散歩", "映画鑑賞", "ヨガ", "カラオケ", "読書", "サイクリング", "美術館めぐり"};
    static final String[] SPOT = {"公園", "書店", "カフェ", "水族館", "神社", "図書館", "展望台"};
    static final String[] GOURMET = {"オムライス", "おにぎり", "パンケーキ", "ラーメン", "お寿司", "カレー", "サラダ"};
    static final String[] DIRECTION = {"東", "西", "南", "北", "北東", "北西", "南東", "南西"};

    // ---- 12 love
    static final String[] AFFINITY_HIGH = {"心が通じ合う最高の相性。一緒に新しいことを始めて。", "息がぴったり。遠出の計画がうまくいきそう。"};
    static final String[] AFFINITY_MID = {"お互いを思いやれる穏やかな相性。", "会話を重ねるほど理解が深まります。"};
    static final String[] AFFINITY_LOW = {"すれ違いに注意。相手のペースを尊重して。", "今日は少し距離を置くと関係が安定します。"};

    // ---- Getters (五星三心); index = GettersCharacter number - 1
    static final String[] GETTERS_NAMES = {"金のイルカ", "銀のイルカ", "金のカメレオン", "銀のカメレオン", "金の時計",
        "銀の時計", "金の鳳凰", "銀の鳳凰", "金のインディアン", "銀のインディアン", "金の羅針盤", "銀の羅針盤"};
    static final String[] GETTERS_DAYS = {"開運の日", "幸運の日", "解放の日", "準備の日", "リフレッシュの日", "整理の日",
        "チャレンジの日", "健康管理の日", "ブレーキの日", "乱気の日", "裏運気の日", "運気の日"};
    static final String[] GETTERS_TEXT = {"思い切った行動が幸運を呼びます。", "人との約束を大切にすると運が開けます。",
        "身の回りを片づけると気持ちも整います。", "新しい出会いにチャンスがあります。", "体をいたわる時間をとりましょう。",
        "今日決めたことが後で大きな意味を持ちます。", "いつもと違う道を選ぶと発見があります。"};
    static final String[] GETTERS_FOOD = {"焼き魚", "豆腐", "パスタ", "チョコレート", "みかん", "そば", "グラタン"};

    // ---- tarot: index = tarot id 0..21
    static final String[] TAROT = {"愚者", "魔術師", "女教皇", "女帝", "皇帝", "教皇", "恋人", "戦車", "力", "隠者", "運命の輪",
        "正義", "吊るされた男", "死神", "節制", "悪魔", "塔", "星", "月", "太陽", "審判", "世界"};
    static final String[] TAROT_UP = {"自由な冒険", "始まりの力", "静かな直感", "豊かな実り", "揺るがぬ意志", "信頼と助言", "心ときめく選択",
        "前進と勝利", "内なる強さ", "ひとりで見つめる時間", "幸運の転機", "公平な判断", "見方を変える時", "新しい始まり", "調和とバランス",
        "欲望と向き合う", "思いがけない変化", "希望の光", "揺れる心", "明るい成功", "再生と目覚め", "完成と達成"};
    static final String[] TAROT_REV = {"軽はずみな行動", "空回り", "思い込み", "甘えすぎ", "頑固さ", "形だけのルール", "迷いと誘惑",
        "焦りによる暴走", "自信のゆらぎ", "閉じこもりすぎ", "流れの停滞", "偏った見方", "報われない我慢", "変化への抵抗", "やりすぎ",
        "悪い習慣からの解放", "混乱の後の立て直し", "期待のしすぎ", "不安が晴れる兆し", "小さなつまずき", "過去へのこだわり", "あと一歩の未完成"};
    static final String[] TAROT_MONTH = {"新年の目標をひとつに絞って。", "気持ちを伝えるのに良い月です。", "新しい習慣を始めましょう。",
        "出会いを大切に。", "体を動かすと運が開けます。", "雨の日は読書で充電を。", "夏の計画は早めに立てて。", "思い切って遠くへ出かけて。",
        "足元を見直す月です。", "学びの秋を楽しんで。", "感謝を言葉にしましょう。", "一年の締めくくりに部屋を整えて。"};

    // ---- 0-gaku: Ruler id 1..12 (index id-1), ZeroPeriod label (index id-1)
    static final String[] RULERS = {"天王星", "土星", "小王星", "金星", "冥王星", "火星", "魚王星", "月星", "海王星", "木星",
        "氷王星", "水星"};
    static final String[] PERIODS = {"0地点", "精算", "開拓", "生長", "決定", "健康", "人気", "浮気", "再開", "経済", "充実", "背信"};
    /** How favourable each period is, added to the 1..10 points. */
    static final int[] PERIOD_BIAS = {-2, -1, 1, 2, 2, 1, 3, 0, 1, 2, 3, -2};
    static final String[] PERIOD_TEXT = {"ゼロからのスタートを切る時期です。", "これまでを整理し、区切りをつける時期です。",
        "新しい分野へ踏み出す時期です。", "種まきしたことがすくすく育つ時期です。", "大切なことを決めるのに向いた時期です。",
        "心身のメンテナンスが運を支える時期です。", "注目を集め、人気が高まる時期です。", "気持ちが移ろいやすい時期です。",
        "止まっていたことが再び動き出す時期です。", "お金の流れが活発になる時期です。", "努力が実り、満ち足りる時期です。",
        "思わぬ行き違いに注意が必要な時期です。"};
    static final String[] ZERO_CONSTELLATIONS = {"こぐま座", "おうし座", "やまねこ座", "うさぎ座", "りゅう座", "へび座",
        "こうま座", "やぎ座", "ヘルクレス座", "わし座", "おおいぬ座", "おおぐま座"};
    static final String[] ZERO_CATEGORIES = {"general", "job", "love", "money", "health"};
    static final String[] ZERO_CATEGORY_JA = {"全体運", "仕事運", "恋愛運", "金運", "健康運"};
    static final String[] ZERO_HIGH = {"追い風が吹いています。積極的に動きましょう。", "努力が評価されやすいタイミングです。"};
    static final String[] ZERO_MID = {"安定した流れです。いつものペースを守って。", "小さな工夫が成果を後押しします。"};
    static final String[] ZERO_LOW = {"無理をせず、守りを固めて。", "判断は急がず、一晩おいてから。"};
    static final String[] ZERO_FOOD = {"にんじん", "かぼちゃ", "トマト", "しいたけ", "ブロッコリー", "さつまいも", "れんこん"};
    static final String[] ZERO_CHARM = {"鏡", "ブレスレット", "キーケース", "扇子", "しおり", "ペンダント", "ポーチ"};

    // ---- weekly psychology
    static final String[] WEEKLY_TITLES = {"あなたの恋愛体質診断", "隠れたリーダー度チェック", "ストレス解消タイプ診断",
        "お金の使い方でわかる性格", "本当の友だち度テスト", "旅に出るならどこ？診断", "朝の行動でわかる運気", "色で選ぶ深層心理"};
    static final String[] WEEKLY_AB_STEMS = {"休日の朝、最初にするのは？", "カフェで選ぶのは？", "迷ったときに頼るのは？",
        "予定の立て方は？", "過ごしたいのはどんな場所？", "好きなのはどっち？", "待ち合わせには？", "旅先で欲しいのは？"};
    static final String[][] WEEKLY_AB = {{"散歩", "二度寝"}, {"コーヒー", "紅茶"}, {"直感", "データ"}, {"計画通り", "気分次第"},
        {"にぎやか", "静か"}, {"赤", "青"}, {"早めに着く", "時間ぴったり"}, {"写真", "おみやげ"}};
    static final String[] WEEKLY_YN_STEMS = {"人から相談されることが多い？", "初対面でもすぐ打ち解けられる？", "予定は手帳に書き込む？",
        "ひとりの時間が好き？", "占いの結果は気になる？", "買い物は即決するほう？", "寝る前にスマホを見る？", "手紙を書くのが好き？"};
    static final String[] WEEKLY_RESULTS = {"情熱タイプ", "バランスタイプ", "慎重タイプ", "マイペースタイプ"};
    static final String[] WEEKLY_RESULT_LEADS = {"思い立ったらすぐ動くあなた。勢いが周りを明るくします。",
        "周りをよく見て、ちょうどいい答えを選べるあなた。頼れる存在です。",
        "一歩ずつ確かめながら進むあなた。その丁寧さが信頼を集めます。",
        "自分のリズムを大切にするあなた。無理をしない強さがあります。"};

    // ---- daily psychology
    static final String[] DAILY_TITLES = {"森で見つけたものは？", "あなたが選ぶドアは？", "夢に出てきた動物は？", "最初に目についた色は？",
        "窓の外に見えるのは？", "手に取った本は？", "空に浮かぶ雲の形は？", "宝箱の中身は？", "迷い込んだ部屋は？", "拾った鍵の色は？"};
    static final String[] DAILY_STEMS = {"最初に思い浮かんだのは？", "次に気になったのは？", "最後に選ぶのは？"};
    static final String[][] DAILY_CHOICES = {{"りんご", "鍵", "手紙", "花", "時計"}, {"赤", "青", "黄", "緑", "白"},
        {"犬", "猫", "鳥", "うさぎ", "馬"}, {"朝", "昼", "夕方", "夜", "真夜中"}, {"海", "森", "街", "山", "川"}};
    static final String[] DAILY_RESULTS = {"好奇心旺盛な冒険家タイプ。新しいことに挑むと輝きます。",
        "思いやりあふれる癒やしタイプ。人の気持ちに寄り添えます。", "筋道を立てて考える分析家タイプ。冷静さが武器です。",
        "ひらめきで動くアーティストタイプ。感性を大切に。", "みんなをまとめるリーダータイプ。頼られると力を発揮します。"};

    // ---- omikuji: the Luck labels, with weights out of 100
    static final String[] LUCK = {"大吉", "中吉", "吉", "小吉", "末吉", "凶", "大凶"};
    static final int[] LUCK_WEIGHT = {16, 20, 24, 14, 12, 10, 4};
    static final String[] LUCK_COMMENT = {"何をしてもうまくいく最高の一日。感謝を忘れずに。", "努力が実を結ぶ日。あと一歩踏み込んで。",
        "穏やかに過ごせる日。身近な幸せに目を向けて。", "小さな喜びが重なる日。こまめに動くと吉。", "後から運が開ける日。焦らずに。",
        "慎重に過ごせば心配なし。確認を大切に。", "今日は守りの日。早めに休めば明日は上向きます。"};
    static final String[] SUB_RESULT = {"◎", "○", "△", "×"};
    static final String[] GAMBLE_COMMENT = {"勝負強さが光ります。", "少額なら楽しめそう。", "控えめが吉。", "今日は見送りましょう。"};
    static final String[] JOB_COMMENT = {"大きな成果が期待できます。", "地道な作業が評価されます。", "ミスに気をつけて。", "無理な約束は避けて。"};
    static final String[] LOVE_COMMENT = {"素敵な出会いがありそう。", "いつもの笑顔が魅力に。", "言葉選びは慎重に。", "ひとりの時間を楽しんで。"};

    // ---- timeline: {title, Japanese tag, English tag}
    static final String[][] TOPICS = {{"恋愛運を上げる朝の習慣", "恋愛", "love"}, {"金運アップの財布の選び方", "金運", "money"},
        {"仕事がはかどるデスクの整え方", "仕事", "work"}, {"よく眠るための夜のルーティン", "健康", "health"},
        {"満月の夜にやりたい3つのこと", "月", "moon"}, {"タロットで読む今週のテーマ", "タロット", "tarot"},
        {"パワーストーンの選び方", "開運", "luck"}, {"相性のいい星座の見つけ方", "星座", "zodiac"},
        {"心理テストでわかる本当の性格", "心理テスト", "psychology"}, {"風水で整える玄関", "風水", "fengshui"}};
    static final String[][] FREES = {{"今日の誕生花", "花", "flower"}, {"今日は何の日", "暦", "calendar"},
        {"毎日のことば", "ことば", "quote"}, {"季節の開運レシピ", "料理", "recipe"}, {"1分でできるストレッチ", "健康", "health"}};
    static final String[] BRANDS = {"星のアロマ", "ムーンティー", "ルナコスメ", "ステラジュエリー", "オーロラ文具"};
}
