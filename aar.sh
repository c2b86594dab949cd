#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks the AARs that maven-dependency-plugin copied into
# target/aar-main and target/aar-test, puts their classes on the class paths, and runs aapt over
# the app's and the libraries' resources into the R classes and target/resources.ap_.
set -euo pipefail
top=$PWD
res=()
pkgs=()
for a in target/aar-main/*.aar target/aar-test/*.aar; do
  [ -e "$a" ] || continue
  d=$top/target/aar/$(basename "$a" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "$top/$a")
  case $a in target/aar-main/*) out=target/classes ;; *) out=target/test-classes ;; esac
  mkdir -p "$out"
  [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$d/classes.jar")
  if [ "$out" = target/classes ] && [ -d "$d/res" ]; then
    # aapt v1 rejects <id name="x"/> in values.
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/generated-sources/r -F target/resources.ap_
