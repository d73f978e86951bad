#!/bin/bash
# Builds the app and runs its tests: bash tools/build.sh [maven arguments, default: test]
# Prepares the Android libraries once (tools/prepare.sh), generates R and target/resources.ap_ with aapt
# (tools/aapt.sh), writes Robolectric's test_config.properties, then runs Maven on the root pom.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
[ -f "$T/android-libs.jar" ] || bash tools/prepare.sh
bash tools/aapt.sh "$T"
mkdir -p "$T/test-config/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixnovex.com\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-config/com/android/tools/test_config.properties"
mvn -B "${@:-test}"
