#!/bin/sh
# Starts the stand-in for the app's server (see README.md here): run.sh [PORT] [STATE_FILE]
# Compiles stubs/server/src with javac into target/stub-server and serves stubs/server/data on
# 127.0.0.1:PORT (default 8089). With STATE_FILE, what the app sends is also kept in that file.
set -e
cd "$(dirname "$0")/../.."
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
[ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
# PDFBox cuts a PDF book to its preview pages
M2="$HOME/.m2/repository"
PDFBOX="$M2/org/apache/pdfbox/pdfbox/3.0.8/pdfbox-3.0.8.jar:$M2/org/apache/pdfbox/pdfbox-io/3.0.8/pdfbox-io-3.0.8.jar:$M2/org/apache/pdfbox/fontbox/3.0.8/fontbox-3.0.8.jar:$M2/commons-logging/commons-logging/1.3.5/commons-logging-1.3.5.jar"
[ -f "${PDFBOX%%:*}" ] || mvn -q dependency:get -Dartifact=org.apache.pdfbox:pdfbox:3.0.8
mkdir -p target/stub-server
javac -d target/stub-server -cp "$GSON:$PDFBOX" $(find stubs/server/src -name '*.java')
exec java -cp "target/stub-server:$GSON:$PDFBOX" stubs.server.StubServer "${1:-8089}" stubs/server/data ${2:+"$2"}
