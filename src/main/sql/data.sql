-- Source of src/main/assets/data.db (read by quick.search.reader.data.DatabaseHelper).
-- Rebuild after a change, from the repo root:
--   rm -f src/main/assets/data.db && python3 -c "import sqlite3; c = sqlite3.connect('src/main/assets/data.db'); c.executescript(open('src/main/sql/data.sql', encoding='utf-8').read()); c.commit(); c.execute('VACUUM'); c.close()"
--
-- novelmodel: 150 made-up books, rowid order 0..149 as the screens slice them
--   (home strips 0-9 and 10-19, tv_type 20-69, tv_type2 70-119, 更多 70-149, 书城 all).
-- xsmodel: 6 articles for each of the ten categories ShuChengActivity asks for.
-- content is short HTML shown by ArticleDetailActivity; some rows carry a styled <img>, a link and a
-- <div class="reply-read">, which that screen strips. Images point at the bundled cover.png.

CREATE TABLE novelmodel (
    id INTEGER PRIMARY KEY,
    title TEXT,
    desc_lpcolumn TEXT,
    img TEXT,
    content TEXT
);

CREATE TABLE xsmodel (
    id INTEGER PRIMARY KEY,
    name TEXT,
    image TEXT,
    content TEXT,
    type TEXT
);

-- Title = one of 15 openings + one of 10 endings; genre and blurb cycle with the row number.
INSERT INTO novelmodel (title, desc_lpcolumn, img, content)
WITH RECURSIVE
    n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 149),
    head(k, w) AS (VALUES (0, '青云'), (1, '星河'), (2, '龙渊'), (3, '长夜'), (4, '云梦'),
                          (5, '剑心'), (6, '天机'), (7, '九州'), (8, '玄门'), (9, '北冥'),
                          (10, '寒山'), (11, '烟雨'), (12, '月影'), (13, '风华'), (14, '沧海')),
    tail(k, w) AS (VALUES (0, '行'), (1, '录'), (2, '传'), (3, '志'), (4, '纪'),
                          (5, '歌'), (6, '谣'), (7, '书'), (8, '梦'), (9, '记')),
    genre(k, w) AS (VALUES (0, '玄幻'), (1, '修仙'), (2, '历史'), (3, '武侠'), (4, '洪荒'),
                           (5, '游戏'), (6, '盗墓'), (7, '科幻'), (8, '耽美'), (9, '青春')),
    blurb(k, w) AS (VALUES (0, '少年离开小镇，踏上寻道之路'),
                           (1, '一封旧信牵出尘封多年的往事'),
                           (2, '边城风起，故人重逢于乱世'),
                           (3, '一场意外让平凡的日子天翻地覆'),
                           (4, '师徒二人走遍山河，只为一个承诺'),
                           (5, '古老的地图指向无人抵达的远方'),
                           (6, '灯火阑珊处，有人守着一座城'))
SELECT head.w || tail.w,
       genre.w || '｜' || blurb.w,
       'file:///android_asset/cover.png',
       '<h3>' || head.w || tail.w || '</h3>'
           || '<p>' || blurb.w || '。这是一部' || genre.w || '题材的故事，第' || (n.i + 1) || '号书目。</p>'
           || CASE WHEN n.i % 3 = 0
                   THEN '<p><img src="file:///android_asset/cover.png" style="width:120px;height:160px;float:left"></p>'
                   ELSE '' END
           || '<p>天色渐明，路还很长。他收拾好行囊，回头看了一眼来时的方向，便不再犹豫。</p>'
           || CASE WHEN n.i % 4 = 0 THEN '<p><a href="chapter' || (n.i + 1) || '.html">下一章</a></p>' ELSE '' END
           || CASE WHEN n.i % 5 = 0 THEN '<div class="reply-read">相关阅读：' || genre.w || '书单</div>' ELSE '' END
FROM n
JOIN head ON head.k = n.i / 10
JOIN tail ON tail.k = n.i % 10
JOIN genre ON genre.k = n.i % 10
JOIN blurb ON blurb.k = n.i % 7
ORDER BY n.i;

-- Name = a word of the category + one of six endings; rows 0, 2, 4 of each category carry the
-- extras that ArticleDetailActivity cleans.
INSERT INTO xsmodel (name, image, content, type)
WITH RECURSIVE
    n(i) AS (SELECT 0 UNION ALL SELECT i + 1 FROM n WHERE i < 5),
    cat(k, type, word) AS (VALUES (0, '玄幻', '神域'), (1, '修仙', '仙途'), (2, '历史', '旧朝'),
                                  (3, '武侠', '江湖'), (4, '洪荒', '太古'), (5, '游戏', '副本'),
                                  (6, '盗墓', '古墓'), (7, '科幻', '星舰'), (8, '耽美', '知己'),
                                  (9, '青春', '校园')),
    ending(k, w) AS (VALUES (0, '笔记'), (1, '漫谈'), (2, '札记'), (3, '闲话'), (4, '拾遗'), (5, '杂录'))
SELECT cat.word || ending.w,
       'file:///android_asset/cover.png',
       '<h3>' || cat.word || ending.w || '</h3>'
           || '<p>这是“' || cat.type || '”栏目的第' || (n.i + 1) || '篇短文，讲一段关于' || cat.word || '的小故事。</p>'
           || CASE WHEN n.i % 2 = 0
                   THEN '<p><img src="file:///android_asset/cover.png" style="width:90px;height:120px"></p>'
                        || '<p><a href="' || cat.type || '-' || (n.i + 1) || '.html">原文链接</a></p>'
                        || '<div class="reply-read">相关阅读：更多' || cat.type || '短文</div>'
                   ELSE '<p>夜深了，窗外的风声渐渐停下，故事也讲到了尽头。</p>' END
           || '<p>（完）</p>',
       cat.type
FROM cat
CROSS JOIN n
JOIN ending ON ending.k = n.i
ORDER BY cat.k, n.i;
