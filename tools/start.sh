#!/bin/bash
# Starts the app: builds it, starts the stand-in server (stubs/server, in-process on a free port), points the
# app's own server setting at it and runs the launcher's intent under Robolectric through the splash to the
# main screen (StartTest, with AppRun); each screen reached is saved as a PNG in DIR (default target/screens).
set -euo pipefail
cd "$(dirname "$0")/.."
dir="$(realpath -m "${1:-target/screens}")"
rm -rf "$dir"
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx6g -Xss8m}"
mvn -B -q test -Dtest=StartTest -Dsurefire.failIfNoSpecifiedTests=false -Dapp.screens="$dir"
grep -h "^screen: " target/surefire-reports/*StartTest-output.txt 2>/dev/null || ls "$dir"
