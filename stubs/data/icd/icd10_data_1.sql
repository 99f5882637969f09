-- Small made-up ICD data for the data.example stand-in: the tables of the app's Room database
-- IcdDatabase (version 1): icd (tree, parent_id 0 = top) and its full-text index icd_fts (docid = icd._id).
CREATE TABLE `icd` (`_id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `orderNo` INTEGER NOT NULL, `info` TEXT NOT NULL, `include` TEXT NOT NULL, `exclude` TEXT NOT NULL, PRIMARY KEY(`_id`));
CREATE VIRTUAL TABLE `icd_fts` USING FTS4(`code` TEXT NOT NULL, `name` TEXT NOT NULL);
INSERT INTO icd VALUES (1, 0, 'A00-B99', 'Wybrane choroby zakaźne i pasożytnicze', 1, '', '', '');
INSERT INTO icd VALUES (2, 1, 'A00', 'Cholera', 1, '', '', '');
INSERT INTO icd VALUES (3, 2, 'A00.0', 'Cholera wywołana przez Vibrio cholerae 01, biotyp cholerae', 1, '', '', '');
INSERT INTO icd VALUES (4, 2, 'A00.1', 'Cholera wywołana przez Vibrio cholerae 01, biotyp El Tor', 2, '', '', '');
INSERT INTO icd VALUES (5, 1, 'A01', 'Dur brzuszny i dury rzekome', 2, '', '', '');
INSERT INTO icd VALUES (6, 5, 'A01.0', 'Dur brzuszny', 1, '', 'Zakażenie wywołane przez Salmonella typhi', '');
INSERT INTO icd VALUES (7, 0, 'J00-J99', 'Choroby układu oddechowego', 2, '', '', '');
INSERT INTO icd VALUES (8, 7, 'J00', 'Ostre zapalenie nosa i gardła [przeziębienie]', 1, '', 'Nieżyt nosa ostry', 'Ból gardła BNO (J02.9)');
INSERT INTO icd VALUES (9, 7, 'J01', 'Ostre zapalenie zatok', 2, '', '', '');
INSERT INTO icd VALUES (10, 9, 'J01.0', 'Ostre zapalenie zatoki szczękowej', 1, '', '', '');
INSERT INTO icd VALUES (11, 9, 'J01.1', 'Ostre zapalenie zatoki czołowej', 2, '', '', '');
INSERT INTO icd_fts (docid, code, name) SELECT _id, code, name FROM icd;
PRAGMA user_version = 1;
