#!/usr/bin/env bash
# Starts MariaDB if it is not running and creates the database, its user and the schema.
# Safe to run twice. Database, user and password default to pedport (the program's defaults);
# the tests use a database of their own beside it, ${DB}_test.
set -euo pipefail
cd "$(dirname "$0")/.."
DB=${PEDPORT_DB:-pedport}
USER_NAME=${PEDPORT_USER:-pedport}
PASSWORD=${PEDPORT_PASSWORD:-pedport}

if ! mysqladmin ping --silent >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
    [ -d /var/lib/mysql/mysql ] || mysql_install_db --user=mysql >/dev/null
    (mysqld_safe --user=mysql >/dev/null 2>&1 &)
    for i in $(seq 1 60); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi

for D in "$DB" "${DB}_test"; do
    mysql -u root <<SQL
CREATE DATABASE IF NOT EXISTS \`$D\` CHARACTER SET utf8mb4 COLLATE utf8mb4_czech_ci;
CREATE USER IF NOT EXISTS '$USER_NAME'@'localhost' IDENTIFIED BY '$PASSWORD';
CREATE USER IF NOT EXISTS '$USER_NAME'@'127.0.0.1' IDENTIFIED BY '$PASSWORD';
GRANT ALL PRIVILEGES ON \`$D\`.* TO '$USER_NAME'@'localhost';
GRANT ALL PRIVILEGES ON \`$D\`.* TO '$USER_NAME'@'127.0.0.1';
SQL
    mysql -u root "$D" < src/main/resources/schema.sql
done
echo "databases $DB and ${DB}_test ready"
