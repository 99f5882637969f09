-- Stand-in TNM data (tnm_data_1.gz of the data stand-in, stubs/java/stubs/data/DataServer.kt):
-- a small made-up sample in the shape of the app's Room database TnmDb (version 2), not clinical data.
-- Value cells of tnm_grade_matrix list the accepted values as "|T1|T2|"; an empty cell accepts any.
CREATE TABLE IF NOT EXISTS `tnm_classification_info` (`_id` INTEGER, `category` TEXT, `classification_id` INTEGER, `description` TEXT, `order_no` INTEGER, PRIMARY KEY(`_id`));
CREATE TABLE IF NOT EXISTS `tnm_classification` (`_id` INTEGER, `attention` TEXT, `group_idx` INTEGER, `histological_type` TEXT, `ident` TEXT, `is_group` INTEGER, `name` TEXT, `order_no` INTEGER, PRIMARY KEY(`_id`));
CREATE TABLE IF NOT EXISTS `tnm_grade_matrix` (`_id` INTEGER, `classification_id` INTEGER, `comment` TEXT, `fifth_value` TEXT, `fourth_value` TEXT, `grade` TEXT, `m_value` TEXT, `n_value` TEXT, `t_value` TEXT, PRIMARY KEY(`_id`));
CREATE TABLE IF NOT EXISTS `tnm_grade_values` (`_id` INTEGER, `description` TEXT, `grade_id` INTEGER, `is_selectable` INTEGER, `name` TEXT, `notes` TEXT, `order_no` INTEGER, PRIMARY KEY(`_id`));
CREATE TABLE IF NOT EXISTS `tnm_classification_grade` (`_id` INTEGER, `attention` TEXT, `classification_id` INTEGER, `name` TEXT, `order_no` INTEGER, PRIMARY KEY(`_id`));

-- Classifications: one group with one member, and one at the top level.
INSERT INTO tnm_classification VALUES (1, '', NULL, '', 'GI', 1, 'Nowotwory przewodu pokarmowego', 1);
INSERT INTO tnm_classification VALUES (2, 'Dotyczy raków żołądka.', 1, 'Gruczolakorak', 'C16', 0, 'Rak żołądka', 2);
INSERT INTO tnm_classification VALUES (3, '', NULL, 'Gruczolakorak', 'C61', 0, 'Rak gruczołu krokowego', 3);

INSERT INTO tnm_classification_info VALUES (1, 'Title_Notes', 2, 'Klasyfikacja raka żołądka', 1);
INSERT INTO tnm_classification_info VALUES (2, 'Notes', 2, 'Cecha T opisuje głębokość naciekania ściany.', 1);
INSERT INTO tnm_classification_info VALUES (3, 'Notes', 2, 'Cecha N opisuje zajęcie węzłów chłonnych.', 2);
INSERT INTO tnm_classification_info VALUES (4, 'Title_Notes', 3, 'Klasyfikacja raka gruczołu krokowego', 1);

-- Features (grades) of each classification; ids are consecutive within a classification.
INSERT INTO tnm_classification_grade VALUES (1, 'Ocena guza pierwotnego.', 2, 'T', 1);
INSERT INTO tnm_classification_grade VALUES (2, '', 2, 'N', 2);
INSERT INTO tnm_classification_grade VALUES (3, '', 2, 'M', 3);
INSERT INTO tnm_classification_grade VALUES (4, '', 3, 'T', 1);
INSERT INTO tnm_classification_grade VALUES (5, '', 3, 'N', 2);
INSERT INTO tnm_classification_grade VALUES (6, '', 3, 'M', 3);
INSERT INTO tnm_classification_grade VALUES (7, 'Stopień złośliwości histologicznej.', 3, 'G', 4);

INSERT INTO tnm_grade_values VALUES (1, 'guz ogranicza się do błony śluzowej lub podśluzowej', 1, 1, 'T1', '', 1);
INSERT INTO tnm_grade_values VALUES (2, 'guz nacieka błonę mięśniową', 1, 1, 'T2', '', 2);
INSERT INTO tnm_grade_values VALUES (3, 'guz nacieka podsurowiczówkę', 1, 1, 'T3', '', 3);
INSERT INTO tnm_grade_values VALUES (4, 'guz nacieka surowicówkę lub sąsiednie narządy', 1, 1, 'T4', 'T4a i T4b łącznie', 4);
INSERT INTO tnm_grade_values VALUES (5, 'nie można ocenić guza', 1, 0, 'TX', '', 5);
INSERT INTO tnm_grade_values VALUES (6, 'bez przerzutów w węzłach chłonnych', 2, 1, 'N0', '', 1);
INSERT INTO tnm_grade_values VALUES (7, 'przerzuty w węzłach chłonnych', 2, 1, 'N1', '', 2);
INSERT INTO tnm_grade_values VALUES (8, 'bez przerzutów odległych', 3, 1, 'M0', '', 1);
INSERT INTO tnm_grade_values VALUES (9, 'przerzuty odległe', 3, 1, 'M1', '', 2);
INSERT INTO tnm_grade_values VALUES (10, 'guz niewyczuwalny', 4, 1, 'T1', '', 1);
INSERT INTO tnm_grade_values VALUES (11, 'guz ograniczony do gruczołu', 4, 1, 'T2', '', 2);
INSERT INTO tnm_grade_values VALUES (12, 'guz wychodzi poza torebkę', 4, 1, 'T3', '', 3);
INSERT INTO tnm_grade_values VALUES (13, 'bez przerzutów w węzłach chłonnych', 5, 1, 'N0', '', 1);
INSERT INTO tnm_grade_values VALUES (14, 'przerzuty w węzłach chłonnych', 5, 1, 'N1', '', 2);
INSERT INTO tnm_grade_values VALUES (15, 'bez przerzutów odległych', 6, 1, 'M0', '', 1);
INSERT INTO tnm_grade_values VALUES (16, 'przerzuty odległe', 6, 1, 'M1', '', 2);
INSERT INTO tnm_grade_values VALUES (17, 'dobrze zróżnicowany', 7, 1, 'G1', '', 1);
INSERT INTO tnm_grade_values VALUES (18, 'średnio zróżnicowany', 7, 1, 'G2', '', 2);
INSERT INTO tnm_grade_values VALUES (19, 'słabo zróżnicowany', 7, 1, 'G3', '', 3);

-- Stage tables: (_id, classification_id, comment, fifth_value, fourth_value, grade, m_value, n_value, t_value).
INSERT INTO tnm_grade_matrix VALUES (1, 2, '', '', '', 'IA', '|M0|', '|N0|', '|T1|');
INSERT INTO tnm_grade_matrix VALUES (2, 2, '', '', '', 'IB', '|M0|', '|N0|', '|T2|');
INSERT INTO tnm_grade_matrix VALUES (3, 2, '', '', '', 'II', '|M0|', '|N1|', '|T1|T2|');
INSERT INTO tnm_grade_matrix VALUES (4, 2, '', '', '', 'II', '|M0|', '|N0|', '|T3|');
INSERT INTO tnm_grade_matrix VALUES (5, 2, '', '', '', 'III', '|M0|', '|N1|', '|T3|T4|');
INSERT INTO tnm_grade_matrix VALUES (6, 2, '', '', '', 'III', '|M0|', '|N0|', '|T4|');
INSERT INTO tnm_grade_matrix VALUES (7, 2, '', '', '', 'IV', '|M1|', '', '');
INSERT INTO tnm_grade_matrix VALUES (8, 3, '', '', '|G1|', 'I', '|M0|', '|N0|', '|T1|T2|');
INSERT INTO tnm_grade_matrix VALUES (9, 3, '', '', '|G2|G3|', 'II', '|M0|', '|N0|', '|T1|T2|');
INSERT INTO tnm_grade_matrix VALUES (10, 3, '', '', '', 'III', '|M0|', '|N0|', '|T3|');
INSERT INTO tnm_grade_matrix VALUES (11, 3, '', '', '', 'IV', '|M0|', '|N1|', '');
INSERT INTO tnm_grade_matrix VALUES (12, 3, '', '', '', 'IV', '|M1|', '', '');
