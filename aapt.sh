#!/bin/bash
# Unpacks the AARs that Maven copied into $1/aar, puts their classes.jar on the class paths and
# makes R (for the app, com.rey.material and each AAR with resources) with Debian's aapt.
set -e
T=$1; B=$PWD; res=""; pk=com.rey.material
mkdir -p $T/gen $T/classes $T/test-classes/com/android/tools
for f in $T/aar/*/*.aar; do
    d=$(dirname $f)/$(basename $f .aar)
    mkdir -p $d && (cd $d && jar xf $f)
    case $f in
        */test/*) out=$T/test-classes ;;
        *) out=$T/classes
           [ -d $d/res ] && res="$res -S $d/res"
           [ -d $d/res/values ] && pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)" ;;
    esac
    [ -f $d/classes.jar ] && (cd $out && jar xf $d/classes.jar)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/app.ap_ --extra-packages $pk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.mellanix.torch\n' \
    $B/src/main/AndroidManifest.xml $T/app.ap_ $B/src/main/assets > $T/test-classes/com/android/tools/test_config.properties
