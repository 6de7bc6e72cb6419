#!/usr/bin/env bash
# Run by Maven in generate-sources, after maven-dependency-plugin wrote the AAR paths:
# target/aars-main.txt (compile/runtime AARs) and target/aars-all.txt (with test-only ones).
# Unzips the AARs' classes, compiles resources with aapt into R.java files and
# target/resources.ap_, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
t=$root/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/assets"
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/generated-sources/r"

main=$(tr ':' '\n' < "$t/aars-main.txt")
all=$(tr ':' '\n' < "$t/aars-all.txt")
res=() pkgs=() n=0
while read -r aar; do
  [ -n "$aar" ] || continue
  n=$((n + 1)); dir=$t/aar/$n-$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if grep -qxF "$aar" <<< "$main"; then out=$t/classes; else out=$t/test-classes; fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = "$t/classes" ] || continue          # test-only AARs stay out of aapt
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done <<< "$all"

[ -d src/main/assets ] && cp -r src/main/assets/. "$t/assets/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$t/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.weltemex.whatappstatussaver
EOF
