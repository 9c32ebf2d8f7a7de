#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources, before android-prepare.sh).
# Copies src/main/java into target/app-src, less the first-commit files named in out-of-build.txt
# (one path a line, relative to src/main/java, then its reason), so that javac and kotlinc both leave them out.
# usage: stage-sources.sh <basedir> <builddir>
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$2
LIST=$BASE/out-of-build.txt
mkdir -p "$T"
EXCL=$T/out-of-build.rsync
if [ -f "$LIST" ]; then
  sed -e 's/#.*//' "$LIST" | awk 'NF {print "/" $1}' > "$EXCL"
else
  : > "$EXCL"
fi
for f in $(sed 's#^/##' "$EXCL"); do
  [ -e "$BASE/src/main/java/$f" ] || { echo "stage-sources: out-of-build.txt names a missing file: $f" >&2; exit 1; }
done
rm -rf "$T/app-src"
cp -a "$BASE/src/main/java" "$T/app-src"
(cd "$T/app-src" && sed 's#^/##' "$EXCL" | xargs -r rm -f)
echo "stage-sources: $(find "$T/app-src" -type f | wc -l) files staged, $(wc -l < "$EXCL") left out (out-of-build.txt)"
