#!/usr/bin/env bash
# Makes the AARs usable by javac and Robolectric: unpacks each AAR's classes into the
# build's classes folder and has Debian's aapt build R.java and the resource apk.
set -euo pipefail
build=${1:-target}
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$build/classes" "$build/aar-unpacked" "$build/generated-sources/r"
res_dirs=()
packages=()
for aar in "$build"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$build/aar-unpacked/$name"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$build/classes"
    done
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" \
    -S "$top/src/main/res" "${res_dirs[@]}" \
    -A "$top/src/main/assets" \
    -I "$framework" \
    -J "$build/generated-sources/r" \
    -F "$build/app.ap_" \
    --extra-packages "$extra"
