-- Small made-up ICD data for the data.example stand-in: the tables of the app's Room database
-- IcdDatabase (version 1): icd (tree, parent_id 0 = top) and its full-text index icd_fts (docid = icd._id).
CREATE TABLE `icd` (`_id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `orderNo` INTEGER NOT NULL, `info` TEXT NOT NULL, `include` TEXT NOT NULL, `exclude` TEXT NOT NULL, PRIMARY KEY(`_id`));
CREATE VIRTUAL TABLE `icd_fts` USING FTS4(`code` TEXT NOT NULL, `name` TEXT NOT NULL);
INSERT INTO icd VALUES (1, 0, '00', 'Procedury i interwencje niesklasyfikowane gdzie indziej', 1, '', '', '');
INSERT INTO icd VALUES (2, 1, '00.0', 'Ultradźwięki terapeutyczne', 1, '', '', '');
INSERT INTO icd VALUES (3, 2, '00.01', 'Ultradźwięki terapeutyczne naczyń głowy i szyi', 1, '', '', '');
INSERT INTO icd VALUES (4, 2, '00.02', 'Ultradźwięki terapeutyczne serca', 2, '', '', '');
INSERT INTO icd VALUES (5, 0, '89', 'Wywiad, badanie, konsultacja i ocena', 2, '', '', '');
INSERT INTO icd VALUES (6, 5, '89.0', 'Porada lekarska, wywiad i ocena', 1, '', '', '');
INSERT INTO icd VALUES (7, 6, '89.00', 'Porada lekarska ogólna', 1, '', '', '');
INSERT INTO icd_fts (docid, code, name) SELECT _id, code, name FROM icd;
PRAGMA user_version = 1;
