#!/usr/bin/env bash
# Merges classes.jar (and libs/*.jar) of every *.aar in $1 into the classes folder $2.
set -euo pipefail
src=$(realpath "$1") out=$(realpath -m "$2") JAR=${JAR:-jar}
mkdir -p "$out"
tmp=$(mktemp -d); trap 'rm -rf "$tmp"' EXIT
for aar in "$src"/*.aar; do
  [ -e "$aar" ] || continue
  d="$tmp/$(basename "$aar" .aar)"; mkdir -p "$d"
  (cd "$d" && "$JAR" xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$j" ] && (cd "$out" && "$JAR" xf "$j")
  done
done
rm -rf "$out/META-INF"
