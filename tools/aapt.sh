#!/bin/bash
# Generates the R classes (OUT/generated-sources/r) and the resource package (OUT/resources.ap_) with
# aapt from the app's manifest and res, stubs/libs/res and the unpacked libraries' res and assets.
# Usage: bash tools/aapt.sh OUT (needs the libraries prepared in target/ by tools/prepare.sh).
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
OUT=$1
rm -rf "$OUT/generated-sources/r" && mkdir -p "$OUT/generated-sources/r"
args=()
[ -d stubs/libs/res ] && args+=(-S stubs/libs/res)
[ -d src/main/assets ] && args+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  $(cat "$T/aar-res.args") -I /usr/share/android-framework-res/framework-res.apk \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" --extra-packages "$(paste -sd: "$T/aar-packages")"
