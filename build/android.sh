#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put under target/aar,
# puts their classes on the class paths, makes R and the resource APK with aapt, and writes
# the test_config.properties through which Robolectric finds the app.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of .aar files, $2: where their classes go
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        d=${aar%.aar}
        rm -rf "$d" && mkdir -p "$d"
        (cd "$d" && jar xf "$aar")
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi
        done
    done
}
unpack "$t/aar/main" "$t/classes"
unpack "$t/aar/test" "$t/test-classes"

# aapt v1 wants <item type="id"/> where newer libraries write <id/>.
res=() packages=()
for d in "$t"/aar/main/*/; do
    if [ -d "$d/res" ]; then
        find "$d/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
    packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done

mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$root/src/main/res" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$t/generated-sources/r" -F "$t/app.apk"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/app.apk
android_custom_package=com.evrorex.ramadanmubarakphotoframes
EOF
