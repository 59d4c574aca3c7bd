/*
 * Quiz question record plus fixed question banks for ten classic books. Each bank builds seven
 * entities through q: five single-answer questions, one true/false question made by judge, and one
 * multiple-choice question last. isMulti and isJudge read only AnswerTrue and An3.
 */
package quick.search.reader.entity;

import java.util.Arrays;
import java.util.List;

/**
 * One quiz question. AnswerTrue is an uppercase letter "A" to "D", or several letters such as "AC"
 * for a multiple-choice question. A true/false question has only An1 "正确" and An2 "错误" (An3 and
 * An4 empty). Question may hold HTML; img is an optional picture URL.
 */
public class QueEntity {

    /**
     * Unique across the banks here: each bank uses its own hundred, numbered 1 to 7 within it,
     * such as 501 to 507 or 1401 to 1407.
     */
    public int ID;
    public String Question;
    public String An1;
    public String An2;
    public String An3;
    public String An4;
    public String AnswerTrue;
    public String img;

    /**
     * Counts letters: "AC" has length 2 and is multiple choice, while "B" is not. Expects
     * AnswerTrue to be set.
     */
    public boolean isMulti() {
        return AnswerTrue.length() > 1;
    }

    /**
     * Expects An3 to be non-null; q sets it to an empty string when only two options are given, so
     * every entity built by judge answers true.
     */
    public boolean isJudge() {
        return An3.isEmpty();
    }

    /**
     * options must hold at least two entries, and the first four fill An1 to An4 in order; any
     * further options are ignored. img is never set here, so it stays null.
     */
    private static QueEntity q(int id, String answer, String question, String... options) {
        QueEntity entity = new QueEntity();
        entity.ID = id;
        entity.Question = question;
        entity.AnswerTrue = answer;
        entity.An1 = options[0];
        entity.An2 = options[1];
        // A missing third or fourth option becomes an empty string, which isJudge relies on.
        entity.An3 = options.length > 2 ? options[2] : "";
        entity.An4 = options.length > 3 ? options[3] : "";
        return entity;
    }

    /**
     * For these entities, answer "A" picks An1 "正确" and "B" picks An2 "错误".
     */
    private static QueEntity judge(int id, String answer, String question) {
        return q(id, answer, question, "正确", "错误");
    }

    /** 三国演义. Each of these calls builds new entities, so callers may shuffle the list. */
    public static List<QueEntity> getThreeKingdomsQuestions() {
        // Arrays.asList gives a fixed-size list: set and Collections.shuffle work, but add or
        // remove throws UnsupportedOperationException. IDs run from 501 to 507; question 507
        // answers "AC", so isMulti is true.
        return Arrays.asList(
                q(501, "A", "“桃园三结义”中，刘备、关羽和谁结为兄弟？", "张飞", "赵云", "马超", "黄忠"),
                q(502, "B", "《三国演义》的作者通常认为是？", "施耐庵", "罗贯中", "吴承恩", "曹雪芹"),
                q(503, "C", "“草船借箭”的主角是谁？", "周瑜", "鲁肃", "诸葛亮", "黄盖"),
                q(504, "D", "刘备“三顾茅庐”请出的是谁？", "庞统", "徐庶", "司马懿", "诸葛亮"),
                q(505, "B", "赤壁之战中，孙刘联军主要用什么办法大败曹军？", "水攻", "火攻", "夜袭", "围城"),
                judge(506, "A", "在《三国演义》中，关羽使用的兵器是青龙偃月刀。"),
                q(507, "AC", "以下哪些人物属于蜀汉一方？（多选）", "关羽", "周瑜", "赵云", "司马懿"));
    }

    /** 西游记. */
    public static List<QueEntity> getJourneyToTheWestQuestions() {
        // IDs 601 to 607; judge question 606 answers "B", the An2 option, and 607's "ACD" has
        // three letters.
        return Arrays.asList(
                q(601, "A", "《西游记》的作者通常认为是？", "吴承恩", "罗贯中", "施耐庵", "蒲松龄"),
                q(602, "C", "孙悟空使用的兵器是？", "九齿钉耙", "降妖宝杖", "如意金箍棒", "三尖两刃刀"),
                q(603, "B", "唐僧师徒西行取经的目的地是？", "东胜神洲", "西天灵山雷音寺", "花果山", "南海普陀山"),
                q(604, "C", "猪八戒的法名是？", "悟空", "悟净", "悟能", "悟明"),
                q(605, "A", "孙悟空被压在哪座山下五百年？", "五行山", "火焰山", "花果山", "盘丝岭"),
                judge(606, "B", "沙僧使用的兵器是九齿钉耙。"),
                q(607, "ACD", "以下哪些是唐僧的徒弟？（多选）", "孙悟空", "牛魔王", "猪八戒", "沙僧"));
    }

    /** 红楼梦. */
    public static List<QueEntity> getRedChamberQuestions() {
        // IDs 701 to 707; 707 answers "ACD", leaving out the second option.
        return Arrays.asList(
                q(701, "A", "《红楼梦》前八十回的作者是？", "曹雪芹", "高鹗", "吴敬梓", "罗贯中"),
                q(702, "B", "《红楼梦》又名？", "《金瓶梅》", "《石头记》", "《桃花扇》", "《长生殿》"),
                q(703, "C", "“黛玉葬花”中的黛玉姓什么？", "薛", "史", "林", "王"),
                q(704, "D", "王熙凤是谁的妻子？", "贾政", "贾珍", "贾赦", "贾琏"),
                q(705, "A", "大观园是为迎接谁省亲而修建的？", "贾元春", "贾探春", "贾迎春", "贾惜春"),
                judge(706, "A", "薛宝钗随身佩戴的是一把金锁。"),
                q(707, "ACD", "以下哪些属于贾府的“四春”？（多选）", "元春", "宝钗", "探春", "惜春"));
    }

    /** 水浒传. */
    public static List<QueEntity> getWaterMarginQuestions() {
        // IDs 801 to 807; both 801 and 804 answer "A".
        return Arrays.asList(
                q(801, "A", "《水浒传》的作者通常认为是？", "施耐庵", "吴承恩", "曹雪芹", "蒲松龄"),
                q(802, "B", "梁山好汉一共有多少位？", "七十二位", "一百零八位", "三十六位", "一百位"),
                q(803, "C", "“景阳冈打虎”的英雄是谁？", "李逵", "鲁智深", "武松", "林冲"),
                q(804, "A", "“倒拔垂杨柳”的是谁？", "鲁智深", "武松", "杨志", "李逵"),
                q(805, "D", "梁山英雄排座次后，坐第一把交椅的是谁？", "晁盖", "卢俊义", "吴用", "宋江"),
                judge(806, "A", "林冲的绰号是“豹子头”。"),
                q(807, "AC", "以下哪些人物是梁山好汉？（多选）", "武松", "高俅", "李逵", "西门庆"));
    }

    /** 聊斋志异. */
    public static List<QueEntity> getStrangeTalesQuestions() {
        // IDs 901 to 907; judge question 906 answers "B", and 907 answers "ABD".
        return Arrays.asList(
                q(901, "B", "《聊斋志异》的作者是？", "纪昀", "蒲松龄", "袁枚", "干宝"),
                q(902, "D", "《聊斋志异》成书于哪个朝代？", "唐", "宋", "明", "清"),
                q(903, "A", "蒲松龄的号是？", "柳泉居士", "六一居士", "易安居士", "青莲居士"),
                q(904, "C", "书名中的“聊斋”指的是什么？", "一座寺庙", "一个地名", "作者的书斋名", "一种官职"),
                q(905, "B", "《聊斋志异》是一部什么体裁的作品？", "章回体长篇小说", "文言短篇小说集", "诗集", "戏曲剧本"),
                judge(906, "B", "《聊斋志异》是用白话写成的。"),
                q(907, "ABD", "以下哪些篇目出自《聊斋志异》？（多选）", "《聂小倩》", "《画皮》", "《桃花源记》", "《崂山道士》"));
    }

    /** 孙子兵法. */
    public static List<QueEntity> getArtOfWarQuestions() {
        // IDs 1001 to 1007; 1007 answers "ABD", leaving out the third option.
        return Arrays.asList(
                q(1001, "B", "《孙子兵法》的作者是？", "孙膑", "孙武", "吴起", "姜尚"),
                q(1002, "A", "“知彼知己，百战不殆”出自哪部书？", "《孙子兵法》", "《论语》", "《孟子》", "《史记》"),
                q(1003, "C", "《孙子兵法》共有多少篇？", "八篇", "十篇", "十三篇", "三十六篇"),
                q(1004, "A", "孙武是哪个时期的人？", "春秋", "战国", "秦朝", "汉朝"),
                q(1005, "D", "《孙子兵法》认为“不战而屈人之兵”是？", "下策", "中策", "不可能做到的事", "善之善者"),
                judge(1006, "A", "《孙子兵法》的第一篇是《计篇》（又称《始计篇》）。"),
                q(1007, "ABD", "以下哪些是《孙子兵法》的篇名？（多选）", "《谋攻》", "《九地》", "《逍遥游》", "《用间》"));
    }

    /** 山海经. */
    public static List<QueEntity> getMountainsAndSeasQuestions() {
        // IDs 1101 to 1107; 1107 answers "ABD", leaving out the third option.
        return Arrays.asList(
                q(1101, "A", "“精卫填海”中，精卫衔来填海的是什么？", "西山的木石", "沙土", "贝壳", "金银"),
                q(1102, "B", "“夸父逐日”中，夸父追赶的是什么？", "月亮", "太阳", "星辰", "神鸟"),
                q(1103, "C", "精卫原本是谁的女儿？", "黄帝", "蚩尤", "炎帝", "大禹"),
                q(1104, "B", "《山海经》中九尾狐出自哪座山？", "昆仑之丘", "青丘之山", "泰山", "华山"),
                q(1105, "D", "《山海经》大致分为哪两部分？", "诗经和书经", "内篇和外篇", "上卷和下卷", "山经和海经"),
                judge(1106, "A", "“夸父逐日”的故事见于《山海经》。"),
                q(1107, "ABD", "以下哪些神话见于《山海经》？（多选）", "精卫填海", "夸父逐日", "愚公移山", "刑天舞干戚"));
    }

    /** 搜神记. */
    public static List<QueEntity> getSearchOfTheSupernaturalQuestions() {
        // IDs 1201 to 1207; judge question 1206 answers "B", and 1207's "ABC" leaves out the
        // fourth option.
        return Arrays.asList(
                q(1201, "A", "《搜神记》的作者是？", "干宝", "葛洪", "刘义庆", "蒲松龄"),
                q(1202, "D", "干宝是哪个朝代的人？", "东汉", "唐", "宋", "东晋"),
                q(1203, "B", "《搜神记》属于哪一类作品？", "历史演义", "志怪小说", "唐传奇", "话本"),
                q(1204, "B", "“干将莫邪”故事中，干将为楚王铸造的是什么？", "铜鼎", "宝剑", "战车", "铠甲"),
                q(1205, "C", "《搜神记》的董永故事里，帮助董永还债的是谁？", "龙女", "狐仙", "天上的织女", "山神"),
                judge(1206, "B", "《搜神记》是唐代的作品。"),
                q(1207, "ABC", "以下哪些故事见于《搜神记》？（多选）", "干将莫邪", "董永", "李寄斩蛇", "范进中举"));
    }

    /** 儒林外史. */
    public static List<QueEntity> getScholarsQuestions() {
        // IDs 1301 to 1307; 1307 answers "ABD", leaving out the third option.
        return Arrays.asList(
                q(1301, "A", "《儒林外史》的作者是？", "吴敬梓", "吴承恩", "李汝珍", "刘鹗"),
                q(1302, "C", "《儒林外史》主要讽刺的是什么？", "宫廷斗争", "江湖侠客", "科举制度下的读书人", "神魔鬼怪"),
                q(1303, "B", "范进中举后发生了什么？", "立刻做了宰相", "一时欢喜得发了疯", "离家出走", "拒绝做官"),
                q(1304, "D", "严监生临死前伸着两个指头不肯断气，是因为什么？", "有两个儿子没见到", "欠人两两银子", "想喝两口酒", "灯盏里点着两茎灯草"),
                q(1305, "B", "《儒林外史》成书于哪个朝代？", "明", "清", "元", "宋"),
                judge(1306, "A", "范进的岳父胡屠户是一个杀猪卖肉的屠户。"),
                q(1307, "ABD", "以下哪些人物出自《儒林外史》？（多选）", "范进", "严监生", "孔乙己", "周进"));
    }

    /** 三十六计. */
    public static List<QueEntity> getThirtySixStratagemsQuestions() {
        // IDs 1401 to 1407, the last bank; judge question 1406 answers "A", the An1 option.
        return Arrays.asList(
                q(1401, "A", "“围魏救赵”的谋略与哪位军事家有关？", "孙膑", "韩信", "白起", "乐毅"),
                q(1402, "C", "“声东击西”的意思是？", "东西两面同时进攻", "先攻东面再撤退", "表面上攻东，实际上攻西", "只守不攻"),
                q(1403, "B", "“走为上计”的意思是？", "主动进攻最好", "形势不利时撤退是上策", "坚守不出", "诱敌深入"),
                q(1404, "D", "《三国演义》中的“空城计”是谁用的？", "曹操", "周瑜", "孙权", "诸葛亮"),
                q(1405, "B", "“借刀杀人”是指？", "向人借兵器", "借别人的力量除掉对手", "亲手除敌", "与敌人讲和"),
                judge(1406, "A", "“暗度陈仓”是三十六计中的一计。"),
                q(1407, "ABD", "以下哪些属于三十六计？（多选）", "瞒天过海", "釜底抽薪", "卧薪尝胆", "美人计"));
    }
}
