#!/bin/bash
# Prepares the Android libraries in target/: fetches them (tools/libs/pom.xml), jetifies the two built on
# the old support library, unpacks the AARs (their res and assets: target/aar-res.args, their R packages:
# target/aar-packages) and merges all their classes into target/android-libs.jar.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/libs" "$T/jetified" "$T/aars" "$T/merged"
mvn -B -q -f tools/libs/pom.xml initialize
mkdir -p "$T/jetified"
java -cp "$(cat "$T/jetifier.classpath")" tools/Jetify.java \
  "$T/libs/ultraviewpager-1.0.7.8.aar" "$T/jetified/ultraviewpager-1.0.7.8.aar" \
  "$T/libs/materialdatetimepicker-3.6.4.aar" "$T/jetified/materialdatetimepicker-3.6.4.aar"
mv "$T"/jetified/*.aar "$T/libs/"
mkdir -p "$T/aars" "$T/merged"
: > "$T/aar-res.args"; : > "$T/aar-packages"
for f in "$T"/libs/*; do
  if [ "${f##*.}" = aar ]; then
    d=$T/aars/$(basename "${f%.*}")
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    [ -d "$d/res" ] && echo "-S $d/res" >> "$T/aar-res.args"
    [ -d "$d/assets" ] && echo "-A $d/assets" >> "$T/aar-res.args"
    [ -s "$d/R.txt" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" >> "$T/aar-packages"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/merged" && jar xf "$j"); done
  else
    (cd "$T/merged" && jar xf "$f")
  fi
done
# aapt v1 does not know the <id name="x"/> form some AARs use
find "$T/aars" -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
rm -f "$T"/merged/META-INF/*.SF "$T"/merged/META-INF/*.RSA "$T"/merged/META-INF/*.DSA "$T/merged/META-INF/MANIFEST.MF"
jar cf "$T/android-libs.jar.tmp" -C "$T/merged" . && mv "$T/android-libs.jar.tmp" "$T/android-libs.jar"
rm -rf "$T/merged" "$T/jetified"
