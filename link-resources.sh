#!/usr/bin/env bash
# Links the manifest, src/main/res and the npm packages' bundled assets into target/resources.apk,
# every resource at the id that R.java gives. Maven runs it (pom.xml) from the project's root.
set -euo pipefail
t=target/link
rm -rf $t && mkdir -p $t/res/drawable $t/res/raw
awk '/ class /{t=$5} / = 0x/{n=$4; if (t == "style") gsub(/_/, ".", n); sub(/;/, "", $6); print "com.belsatra.vidoza:" t "/" n " = " $6}' \
  src/main/java/com/belsatra/vidoza/R.java > $t/ids.txt
# React Native's names: the path under the app, lower case, '/' made '_', other signs and the extension dropped.
for p in @expo/vector-icons@14.1.0 expo-router@5.1.7 @react-navigation/elements@2.5.2; do
  d=$t/node_modules/${p%@*}
  mkdir -p $d && tar xzf $t/$(npm pack -q --pack-destination $t $p) -C $d --strip-components=1
done
find $t/node_modules -name '*.png' -o -name '*.ttf' | while read -r f; do
  n=${f#$t/}; n=${n%.*}; n=${n,,}; n=${n//\//_}; n=${n//[^a-z0-9_]/}
  case $f in *.png) type=drawable;; *) type=raw;; esac
  if grep -q ":$type/$n = " $t/ids.txt; then cp $f $t/res/$type/$n.${f##*.}; fi
done
aapt2 compile --dir src/main/res -o $t/main.zip
aapt2 compile --dir $t/res -o $t/npm.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids $t/ids.txt -o target/resources.apk $t/main.zip $t/npm.zip
