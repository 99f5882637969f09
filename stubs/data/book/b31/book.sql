-- A tiny made-up book in the schema of the app's book database (BookDatabase, version 3).
CREATE TABLE interface (_id INTEGER PRIMARY KEY, code TEXT, type TEXT, content TEXT);
CREATE TABLE html (_id INTEGER PRIMARY KEY, chapter TEXT, content TEXT, updated_at TEXT, modified_at TEXT);
CREATE TABLE html_anchors (_id INTEGER PRIMARY KEY, name TEXT, struct_id INTEGER, anchor_level INTEGER, order_nr INTEGER);
CREATE TABLE images (_id INTEGER PRIMARY KEY, imgname TEXT, imgdesc TEXT, imgcount INTEGER, chapter_id INTEGER);
CREATE TABLE struct_html (_id INTEGER PRIMARY KEY, parent_id INTEGER, chapter TEXT, chapter_no TEXT, content TEXT, ordernum INTEGER, short_content TEXT, thumbnail TEXT, modified_at TEXT);
CREATE TABLE tables_html (_id INTEGER PRIMARY KEY, tablename TEXT, content TEXT, description TEXT, chapter_id INTEGER);
CREATE TABLE item_properties (_id INTEGER PRIMARY KEY, object_id INTEGER, object_type TEXT, name TEXT, title TEXT, content TEXT, show_menu INTEGER, menu_order INTEGER, type TEXT);
CREATE VIRTUAL TABLE FTSearchBookV4 USING fts4(title, type, link_id, content);
CREATE VIRTUAL TABLE FTSearchBook USING fts4(title, type, link_id, content);

INSERT INTO interface VALUES (1, 'book.css', 'css', '/* main-color: #2E7D32; */ body { font-family: sans-serif; } h1 { color: #2E7D32; }');
INSERT INTO interface VALUES (2, 'book.js', 'js', 'function noop() {}');

-- The tree: the main page (1) lists two sections; each section lists its chapters.
INSERT INTO struct_html VALUES (1, 0, 'Small Handbook of Internal Medicine', 'main', NULL, 1, NULL, NULL, '2026-12-01 10:00:00');
INSERT INTO struct_html VALUES (10, 1, 'Cardiology', 'cardiology', NULL, 1, NULL, NULL, '2026-12-01 10:00:00');
INSERT INTO struct_html VALUES (20, 1, 'Pulmonology', 'pulmonology', NULL, 2, NULL, NULL, '2026-12-01 10:00:00');
INSERT INTO struct_html VALUES (11, 10, 'Arterial hypertension', 'hypertension', NULL, 1, NULL, NULL, '2026-12-01 10:00:00');
INSERT INTO struct_html VALUES (12, 10, 'Heart failure', 'heart-failure', NULL, 2, NULL, NULL, '2026-12-01 10:00:00');
INSERT INTO struct_html VALUES (21, 20, 'Asthma', 'asthma', NULL, 1, NULL, NULL, '2026-12-01 10:00:00');

INSERT INTO html VALUES (11, 'Arterial hypertension', '<h1>Arterial hypertension</h1><p><a name="1"></a>Definition: blood pressure persistently at or above 140/90 mm Hg.</p><p>Classification in <a href="mpbook://table/1">Table 1</a>; the measurement is shown in <a href="mpbook://image/fig1">Figure 1</a>.</p><h2><a name="2"></a>Treatment</h2><p>Lifestyle changes first, then drugs.</p>', '2026-12-01 10:00:00', '2026-12-01 10:00:00');
INSERT INTO html VALUES (12, 'Heart failure', '<h1>Heart failure</h1><p><a name="3"></a>Definition: the heart does not pump enough blood for the needs of the body.</p>', '2026-12-01 10:00:00', '2026-12-01 10:00:00');
INSERT INTO html VALUES (21, 'Asthma', '<h1>Asthma</h1><p><a name="4"></a>Definition: chronic inflammation of the airways with variable obstruction.</p>', '2026-12-01 10:00:00', '2026-12-01 10:00:00');

INSERT INTO html_anchors VALUES (1, 'Definition', 11, 1, 1);
INSERT INTO html_anchors VALUES (2, 'Treatment', 11, 2, 2);
INSERT INTO html_anchors VALUES (3, 'Definition', 12, 1, 1);
INSERT INTO html_anchors VALUES (4, 'Definition', 21, 1, 1);

INSERT INTO tables_html VALUES (1, 'tab1', '<table border="1"><tr><th>Category</th><th>Systolic (mm Hg)</th></tr><tr><td>Normal</td><td>&lt;130</td></tr><tr><td>Grade 1</td><td>140-159</td></tr><tr><td>Grade 2</td><td>&ge;160</td></tr></table>', 'Table 1. Blood pressure categories', 11);

INSERT INTO images VALUES (1, 'fig1', 'Figure 1. Measuring the blood pressure', 1, 11);

INSERT INTO item_properties VALUES (1, 11, 'chapter', 'HEADER', 'Authors', '<p>Made-up authors of a made-up book, accessed [access_date].</p>', 0, 1, 'HEADER');
INSERT INTO item_properties VALUES (2, 11, 'chapter', 'INTERFACE_CSS', NULL, '1', 0, 0, 'INTERFACE');
INSERT INTO item_properties VALUES (3, 11, 'chapter', 'INTERFACE_JS', NULL, '2', 0, 0, 'INTERFACE');

INSERT INTO FTSearchBookV4 VALUES ('Arterial hypertension', 'chapter', '11', 'blood pressure hypertension treatment');
INSERT INTO FTSearchBookV4 VALUES ('Heart failure', 'chapter', '12', 'heart failure pump');
INSERT INTO FTSearchBookV4 VALUES ('Asthma', 'chapter', '21', 'asthma airways obstruction');
INSERT INTO FTSearchBookV4 VALUES ('Table 1. Blood pressure categories', 'table', '1', 'blood pressure categories');
INSERT INTO FTSearchBookV4 VALUES ('Figure 1. Measuring the blood pressure', 'image', 'fig1', 'blood pressure measuring');

PRAGMA user_version = 3;
