#!/usr/bin/env bash
# Sources, resources and R classes: copies src/main/java less the files named in
# build/excluded-sources.txt, unpacks the AARs, links the resources with Debian's aapt and
# writes the R classes.
set -e
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/src $T/aarres $T/generated-sources/r && mkdir -p $T/src $T/generated-sources/r $T/classes $T/rtxt
cp -r src/main/java/. $T/src/
grep -v '^\s*\(#\|$\)' build/excluded-sources.txt | while read -r f; do rm -rf "$T/src/$f"; done
for a in $T/aar/*.aar; do
  d=$T/aarx/$(basename $a .aar)
  if [ ! -d $d ]; then mkdir -p $d; unzip -qo $a -d $d; fi
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
done
python3 build/aarres.py $T/aarres $T/aarx/*/res
# aapt v1 knows no navigation resources: the graphs go in as xml resources, and navres.py gives
# the R classes their navigation ids.
rm -rf $T/res && cp -r src/main/res $T/res
if [ -d $T/res/navigation ]; then
  mkdir -p $T/res/xml && find $T/res/navigation -name '*.xml' -exec mv {} $T/res/xml/ \; && rm -rf $T/res/navigation
  grep -rl '@navigation/' $T/res | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
S=""; for d in $T/aarres/*; do S="$S -S $d"; done
# Assets as an Android build merges them: the libraries' first, the app's over them.
rm -rf $T/assets && mkdir -p $T/assets
for d in $T/aarx/*/assets; do [ -d "$d" ] && cp -r "$d"/. $T/assets/; done
cp -r src/main/assets/. $T/assets/
# The project's own packages get the full R class; each library gets its own symbols (libr.py).
OWN=foundation.merci:kit.merci:kit.merci.auth:kit.merci.checkout_v2:kit.merci.common.services:kit.merci.components.forms:kit.merci.components.toggle:kit.merci.components.barcode.scanner:kit.merci.marketplace:kit.merci.offline.payment:kit.merci.withdraw:app.merci.merchant.taxis99
# The merged manifest: the application id of com/renlania/BuildConfig.java in place of the package
# and of ${applicationId}; the R classes keep the package com.renlania.
APP_ID=$(grep -o 'APPLICATION_ID = "[^"]*"' src/main/java/com/renlania/BuildConfig.java | cut -d'"' -f2)
sed -e "s/package=\"com.renlania\"/package=\"$APP_ID\"/" -e "s/\${applicationId}/$APP_ID/g" src/main/AndroidManifest.xml > $T/AndroidManifest.xml
aapt package -f -m -M $T/AndroidManifest.xml --custom-package com.renlania -I $FRAMEWORK -S $T/res $S -A $T/assets \
  --auto-add-overlay -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T/rtxt --extra-packages $OWN
python3 build/libr.py $T/rtxt/R.txt $T/generated-sources/r $T/aarx/*
python3 build/navres.py $T/generated-sources/r src/main/res/navigation/*.xml
# android:lStar (API 31) is unknown to the API 29 framework that aapt links against: let the
# library's own lStar attribute stand in for it.
find $T/generated-sources/r -name R.java | xargs grep -l 'ColorStateListItem_lStar' | xargs sed -i -E 's/^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar=\3;/'
