#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven copied into target/aar (their classes into
# target/classes), then compiles the app's resources with Debian's aapt against them:
# R.java for the app and each library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
cd "$target/aar"
res_args=() packages=()
for aar in *.aar; do
    dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
        mkdir "$dir"
        (cd "$dir" && jar xf "../$aar")
        [ -f "$dir/classes.jar" ] && (cd "$target/classes" && jar xf "$target/aar/$dir/classes.jar")
        # aapt 1 knows <item type="id">, not the newer <id> tag
        [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    fi
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$target/aar/$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
done
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    --extra-packages "$extra" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.pelnelin.radiodinromaniaonline
PROPS
