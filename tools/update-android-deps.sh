#!/bin/bash
# Re-resolve the Android dependency graph from tools/*.seeds (+ tools/android-deps.pins: g:a:v
# forced, g:a dropped) and rewrite the block between the ANDROID-DEPS markers in pom.xml.
set -euo pipefail
cd "$(dirname "$0")/.."
main=$(grep -v '^\s*#' tools/android-deps.seeds | xargs)
test=$(grep -v '^\s*#' tools/android-test-deps.seeds | sed 's/^/--test /' | xargs)
pins=$(grep -v '^\s*#' tools/android-deps.pins | awk -F: 'NF==3{print "--pin " $0} NF==2{print "--skip " $0}' | xargs)
python3 tools/resolve_android_deps.py $main $test $pins > target-deps.tmp
python3 tools/gen_pom_deps.py < target-deps.tmp > block.tmp
python3 - <<'PY'
import re
pom = open('pom.xml').read()
block = open('block.tmp').read()
new = re.sub(r'(<!-- ANDROID-DEPS-BEGIN[^\n]*\n).*?(\n\s*<!-- ANDROID-DEPS-END)', lambda m: m.group(1) + block.rstrip('\n') + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(new)
PY
rm -f target-deps.tmp block.tmp
echo "pom.xml updated"
