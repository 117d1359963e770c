#!/bin/sh
# Starts the stand-in for the app's server (see README.md here): run.sh [PORT] [STATE_FILE]
# Compiles stubs/server/src with javac into target/stub-server and serves stubs/server/data on
# 127.0.0.1:PORT (default 8089). With STATE_FILE, what the app sends is also kept in that file.
set -e
cd "$(dirname "$0")/../.."
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
[ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
mkdir -p target/stub-server
javac -d target/stub-server -cp "$GSON" $(find stubs/server/src -name '*.java')
exec java -cp "target/stub-server:$GSON" stubs.server.StubServer "${1:-8089}" stubs/server/data ${2:+"$2"}
