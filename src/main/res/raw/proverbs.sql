-- The app's own database, made by DatabaseConnection on first use. Sections 1, 2 and 3 are the
-- Russian, Dahl and national proverbs, in that order. Stars and read flags start cleared.
CREATE TABLE section (id INTEGER PRIMARY KEY, text TEXT NOT NULL);
CREATE TABLE category (id INTEGER PRIMARY KEY, section_id INTEGER NOT NULL REFERENCES section (id), text TEXT NOT NULL, star INTEGER NOT NULL DEFAULT 0);
CREATE TABLE proverb (id INTEGER PRIMARY KEY, section_id INTEGER NOT NULL REFERENCES section (id), category_id INTEGER NOT NULL REFERENCES category (id), text TEXT NOT NULL, star INTEGER NOT NULL DEFAULT 0, read INTEGER NOT NULL DEFAULT 0);

INSERT INTO section (id, text) VALUES (1, 'Russian proverbs'), (2, 'Dahl''s proverbs'), (3, 'Proverbs of nations');

INSERT INTO category (id, section_id, text) VALUES
 (1, 1, 'Work'),
 (2, 1, 'Friendship'),
 (3, 2, 'Mind and learning'),
 (4, 2, 'Home and family'),
 (5, 3, 'English proverbs'),
 (6, 3, 'Japanese proverbs');

INSERT INTO proverb (id, section_id, category_id, text) VALUES
 (1, 1, 1, 'Without labour you cannot even pull a fish out of a pond.'),
 (2, 1, 1, 'There is a time for work and an hour for fun.'),
 (3, 1, 1, 'The job fears the master.'),
 (4, 1, 2, 'An old friend is better than two new ones.'),
 (5, 1, 2, 'Have not a hundred roubles, but have a hundred friends.'),
 (6, 1, 2, 'A friend is known in trouble.'),
 (7, 2, 3, 'Measure seven times, cut once.'),
 (8, 2, 3, 'Learning is light, and ignorance is darkness.'),
 (9, 2, 3, 'Live a century, learn a century.'),
 (10, 2, 4, 'Visiting is good, but home is better.'),
 (11, 2, 4, 'The apple does not fall far from the apple tree.'),
 (12, 3, 5, 'Actions speak louder than words.'),
 (13, 3, 5, 'Every cloud has a silver lining.'),
 (14, 3, 6, 'Fall seven times, stand up eight.'),
 (15, 3, 6, 'Even monkeys fall from trees.');
