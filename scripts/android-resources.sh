#!/bin/bash
# Builds the Android resources with Debian's aapt (v1), run by Maven in generate-sources:
# unpacks each AAR that copy-dependencies put in target/aar-files (its classes into
# target/classes, where javac and Surefire read them), compiles src/main/AndroidManifest.xml and
# src/main/res with every AAR's res against the framework, writes R.java for the app and each
# library package and the resource APK, and writes Robolectric's test_config.properties.
# Usage: android-resources.sh <framework-res.apk>
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
out=$PWD/target
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/android" \
    "$out/generated-test-resources/com/android/tools"

res=()
packages=()
for aar in "$out"/aar-files/*.aar; do
    dir=$out/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
    done
    if [ -d "$dir/res" ]; then
        # Values merged for aapt2 use two forms that aapt v1 rejects.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
            's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
             s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
             s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="$1"/g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    "${assets[@]}" -I "$framework" -J "$out/generated-sources/r" -F "$out/android/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$out/generated-test-resources/com/android/tools/test_config.properties" <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/android/resources.ap_
android_custom_package=com.bravenex.cashier
CONFIG
