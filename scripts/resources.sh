#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the classes of the AARs that Maven copied to
# target/aar (the app's into target/classes, those only tests use into target/test-classes),
# then builds R.java and target/resources.ap_ with aapt from the app's resources, its assets
# and the AARs' resources.
set -eu
framework=$1
t=target
res=(-S src/main/res)
pkgs=()
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
for scope in main test; do
    for aar in $t/aar/$scope/*.aar; do
        [ -e "$aar" ] || continue
        [ $scope = test ] && [ -e $t/aar/main/"$(basename "$aar")" ] && continue
        dir=$t/aar/unpacked/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        out=$t/classes
        [ $scope = test ] && out=$t/test-classes
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
        if [ $scope = main ]; then
            [ -d "$dir/res" ] && res+=(-S "$dir/res")
            pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
        fi
    done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" "${res[@]}" \
    -A src/main/assets --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
