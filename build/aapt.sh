#!/bin/bash
# Unpacks AAR dependencies, puts their classes on the class path and links all resources with aapt.
# Argument: the build folder (default target).
set -e
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}; rm -rf $T/aar-x $T/gen; mkdir -p $T/aar-x $T/gen $T/classes $T/classes/com/android/tools
pkgs=""; sargs=""
for a in $T/aars/*.aar; do
  n=$(basename $a .aar); d=$T/aar-x/$n; mkdir -p $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then sargs="$sargs -S $d/res"; pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $sargs \
  --extra-packages ${pkgs#:} -I /usr/share/android-framework-res/framework-res.apk -J $T/gen -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.wellenex.hotfist
P
