#!/usr/bin/env bash
# Links the manifest and src/main/res into target/resources.apk,
# every resource at the id that R.java gives. Maven runs it (pom.xml) from the project's root.
set -euo pipefail
t=target/link
rm -rf $t && mkdir -p $t
awk '/ class /{t=$5} / = 0x/{n=$4; if (t == "style") gsub(/_/, ".", n); sub(/;/, "", $6); print "com.belsatra.vidoza:" t "/" n " = " $6}' \
  src/main/java/com/belsatra/vidoza/R.java > $t/ids.txt
aapt2 compile --dir src/main/res -o $t/main.zip
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --stable-ids $t/ids.txt -o target/resources.apk $t/main.zip
