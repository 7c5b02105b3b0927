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
S=""; for d in $T/aarres/*; do S="$S -S $d"; done
# The project's own packages get the full R class; each library gets its own symbols (libr.py).
OWN=foundation.merci:kit.merci:kit.merci.auth:kit.merci.checkout_v2:kit.merci.common.services:kit.merci.components.forms:kit.merci.components.toggle:kit.merci.marketplace:kit.merci.offline.payment:kit.merci.withdraw:app.merci.merchant.taxis99
aapt package -f -m -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res $S -A src/main/assets \
  --auto-add-overlay -J $T/generated-sources/r -F $T/resources.ap_ --output-text-symbols $T/rtxt --extra-packages $OWN
python3 build/libr.py $T/rtxt/R.txt $T/generated-sources/r $T/aarx/*
# android:lStar (API 31) is unknown to the API 29 framework that aapt links against: let the
# library's own lStar attribute stand in for it.
find $T/generated-sources/r -name R.java | xargs grep -l 'ColorStateListItem_lStar' | xargs sed -i -E 's/^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar=\3;/'
