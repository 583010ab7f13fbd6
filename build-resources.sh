#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin): unpacks the AARs that Maven copied to target/dependency,
# puts their classes into target/classes, and builds R and target/res.apk with Debian's aapt.
set -e
cd "$(dirname "$0")"
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/generated-sources/r target/classes
res=()
for aar in target/dependency/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d target/classes
    mkdir -p "$dir/res"
    res+=(-S "$dir/res")
done
aapt p -fm -J target/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --auto-add-overlay --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -I /usr/share/android-framework-res/framework-res.apk -F target/res.apk
javac -nowarn -d target/classes $(find target/generated-sources/r -name '*.java')
