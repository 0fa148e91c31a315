#!/bin/sh
# The one build command: ./build.sh [Maven arguments], by default `test`. BUILD_DIR=<dir> builds there
# instead of target/ (several builds of one tree side by side).
# Maven resolves a project's whole class path before its first step runs, so the AARs, whose classes.jar
# files pom.xml names as system-scope jars, are fetched and unpacked by a first, resolution-free run.
set -e
cd "$(dirname "$0")"
out=${BUILD_DIR:-$PWD/target}
mvn -B -q -DbuildDir="$out" dependency:copy@aars
python3 build/prepare.py aars "$out"
[ $# -gt 0 ] || set -- test
exec mvn -B -DbuildDir="$out" "$@"
