#!/bin/bash
# Run by Maven (generate-sources) from the project's root. Maven puts no AAR on a class path and
# AARs ship no R: this unpacks each AAR from target/aar, puts its classes into target/classes,
# and has Debian's aapt make R (app and libraries) and the resource apk that Robolectric reads.
set -e
T=$PWD/target
rm -rf "$T/aar-x" && mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES=() PACKAGES=()
for aar in "$T"/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    python3 -m zipfile -e "$aar" "$d"
    [ -f "$d/classes.jar" ] && python3 -m zipfile -e "$d/classes.jar" "$T/classes"
    PACKAGES+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    [ -d "$d/res" ] || continue
    RES+=(-S "$d/res")
    # What aapt v1 refuses in these AARs.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" \
    > "$T/test-classes/com/android/tools/test_config.properties"
