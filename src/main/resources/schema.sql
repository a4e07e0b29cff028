-- PEDport database schema. Columns stand in the order in which each class's next() reads them.

CREATE TABLE IF NOT EXISTS `settings` (
  `key` VARCHAR(64) NOT NULL PRIMARY KEY,
  `value` TEXT,
  `init` TEXT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `stanice` (
  `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `nazev` VARCHAR(100) NOT NULL,
  `typ` INT NOT NULL,
  `hostname` VARCHAR(255) NOT NULL UNIQUE
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `stav` (
  `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `cz` VARCHAR(100) NOT NULL DEFAULT '',
  `en` VARCHAR(100) NOT NULL DEFAULT '',
  `ru` VARCHAR(100) NOT NULL DEFAULT '',
  `arr` BOOLEAN NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `stat` (
  `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `kod` VARCHAR(3) NOT NULL,
  `nazev` VARCHAR(100) NOT NULL,
  `eu` DATE NULL,
  `schengen` DATE NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `destinace` (
  `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `nazevCZ` VARCHAR(100) NOT NULL DEFAULT '',
  `nazevEN` VARCHAR(100) NOT NULL DEFAULT '',
  `nazevRU` VARCHAR(100) NOT NULL DEFAULT '',
  `ICAO` VARCHAR(4) NOT NULL DEFAULT '',
  `IATA` VARCHAR(3) NOT NULL DEFAULT '',
  `Stat` INT NOT NULL,
  `skryt` BOOLEAN NOT NULL DEFAULT 0
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `spolecnost` (
  `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `nazev` VARCHAR(100) NOT NULL,
  `ICAO` VARCHAR(10) NOT NULL DEFAULT '',
  `IATA` VARCHAR(10) NOT NULL DEFAULT '',
  `AOC` VARCHAR(5) NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `obrazek_spolecnosti` (
  `id` INT NOT NULL PRIMARY KEY,
  `obrazek` LONGBLOB NOT NULL
);

CREATE TABLE IF NOT EXISTS `rotarytext` (
  `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `nazev` VARCHAR(100) NOT NULL,
  `text` TEXT
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `druhletu` (
  `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `nazev` VARCHAR(100) NOT NULL,
  `barva` INT NOT NULL DEFAULT -4144960
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `letadlo` (
  `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `nazev` VARCHAR(100) NOT NULL
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `let` (
  `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  `typletu` INT NULL,
  `cisloA` VARCHAR(20) NULL,
  `cisloD` VARCHAR(20) NULL,
  `spolecnost` INT NULL,
  `typletadla` INT NULL,
  `registrace` VARCHAR(20) NULL,
  `destARR` INT NULL,
  `destVIA` INT NULL,
  `destDEP` INT NULL,
  `STA` DATETIME NOT NULL,
  `STD` DATETIME NOT NULL,
  `RTA` DATETIME NULL,
  `RTD` DATETIME NULL,
  `confirmed` BOOLEAN NOT NULL DEFAULT 0,
  `ETA` DATETIME NULL,
  `ETD` DATETIME NULL,
  `palivo` BOOLEAN NULL,
  `schody` BOOLEAN NULL,
  `gpu` BOOLEAN NULL,
  `vysokozdvih` BOOLEAN NULL,
  `PAXA` BOOLEAN NULL,
  `PAXD` BOOLEAN NULL,
  `CGOA` BOOLEAN NULL,
  `CGOD` BOOLEAN NULL,
  `CIT` DATETIME NULL,
  `BDT` DATETIME NULL,
  `spalky` DATETIME NULL,
  `pohyb` DATETIME NULL,
  `YA` INT NOT NULL DEFAULT 0,
  `YT` INT NOT NULL DEFAULT 0,
  `YD` INT NOT NULL DEFAULT 0,
  `YAI` INT NOT NULL DEFAULT 0,
  `YTI` INT NOT NULL DEFAULT 0,
  `YDI` INT NOT NULL DEFAULT 0,
  `CA` INT NOT NULL DEFAULT 0,
  `CT` INT NOT NULL DEFAULT 0,
  `CD` INT NOT NULL DEFAULT 0,
  `CAI` INT NOT NULL DEFAULT 0,
  `CTI` INT NOT NULL DEFAULT 0,
  `CDI` INT NOT NULL DEFAULT 0,
  `mnozstviCGOA` INT NOT NULL DEFAULT 0,
  `mnozstviCGOD` INT NOT NULL DEFAULT 0,
  `pozn` TEXT NULL,
  `tabloAM` BOOLEAN NOT NULL DEFAULT 0,
  `tabloAI` BOOLEAN NOT NULL DEFAULT 0,
  `tabloDM` BOOLEAN NOT NULL DEFAULT 0,
  `tabloDI` BOOLEAN NOT NULL DEFAULT 0,
  `statusARR` INT NULL,
  `statusDEP` INT NULL
) DEFAULT CHARSET=utf8mb4;

-- today's flights for the arrivals and departures boards and the check-in desk
CREATE OR REPLACE VIEW `tabloAM` AS
  SELECT * FROM `let` WHERE `tabloAM` = 1 AND DATE(`STA`) = CURDATE() ORDER BY `STA`;
CREATE OR REPLACE VIEW `tabloDM` AS
  SELECT * FROM `let` WHERE `tabloDM` = 1 AND DATE(`STD`) = CURDATE() ORDER BY `STD`;
CREATE OR REPLACE VIEW `view_checkin` AS
  SELECT * FROM `let` WHERE `PAXD` = 1 AND DATE(`STD`) = CURDATE() ORDER BY `STD`;
-- passengers of each flight by its day, for the statistics
CREATE OR REPLACE VIEW `view_stat` AS
  SELECT DATE(`STA`) AS `datum`, `spolecnost`, `YA`, `YT`, `YD`, `YAI`, `YTI`, `YDI`,
         `CA`, `CT`, `CD`, `CAI`, `CTI`, `CDI` FROM `let`;

-- every setting the code reads; `value` starts equal to `init`
-- masterpassword is empty until the administrator sets it (see README)
INSERT IGNORE INTO `settings` (`key`, `value`, `init`) VALUES
  ('masterpassword', '', ''),
  ('zavreno_height', '0.2', '0.2'), ('zavreno_style', '1', '1'), ('zavreno_color', '-1', '-1'), ('zavreno_top', '0.6', '0.6'),
  ('cislo_height', '0.18', '0.18'), ('cislo_style', '1', '1'), ('cislo_color', '-256', '-256'), ('cislo_top', '0.44', '0.44'),
  ('destinace_height', '0.14', '0.14'), ('destinace_style', '1', '1'), ('destinace_color', '-1', '-1'), ('destinace_top', '0.6', '0.6'),
  ('pres_height', '0.06', '0.06'), ('pres_style', '0', '0'), ('pres_color', '-1', '-1'), ('pres_top', '0.7', '0.7'),
  ('via_height', '0.1', '0.1'), ('via_style', '0', '0'), ('via_color', '-1', '-1'), ('via_top', '0.78', '0.78'),
  ('rotary_height', '0.07', '0.07'), ('rotary_style', '0', '0'), ('rotary_color', '-256', '-256'), ('rotary_top', '0.93', '0.93'),
  ('logo_height', '0.1', '0.1'), ('logo_style', '0', '0'), ('logo_color', '-1', '-1'), ('logo_top', '0.17', '0.17'),
  ('spol_height', '0.12', '0.12'), ('spol_style', '1', '1'), ('spol_color', '-1', '-1'), ('spol_top', '0.17', '0.17'),
  ('logo_image', '0.28', '0.28'),
  ('infoACZ', 'Vítejte na letišti', 'Vítejte na letišti'),
  ('infoAEN', 'Welcome to the airport', 'Welcome to the airport'),
  ('infoARU', 'Добро пожаловать в аэропорт', 'Добро пожаловать в аэропорт'),
  ('infoDCZ', 'Přejeme šťastnou cestu', 'Přejeme šťastnou cestu'),
  ('infoDEN', 'Have a pleasant journey', 'Have a pleasant journey'),
  ('infoDRU', 'Счастливого пути', 'Счастливого пути');

INSERT IGNORE INTO `stat` (`id`, `kod`, `nazev`, `eu`, `schengen`) VALUES
  (1, 'CZE', 'Česko', '2004-05-01', '2007-12-21'),
  (2, 'SVK', 'Slovensko', '2004-05-01', '2007-12-21'),
  (3, 'DEU', 'Německo', '1958-01-01', '1995-03-26'),
  (4, 'GBR', 'Spojené království', NULL, NULL),
  (5, 'RUS', 'Rusko', NULL, NULL);
