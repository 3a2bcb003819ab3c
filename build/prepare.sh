#!/usr/bin/env bash
# What Maven can't do for an Android app, run by exec-maven-plugin in generate-sources:
# unpacks the AARs (classes onto the class path, res/ for aapt), links the resources with Debian's aapt into
# target/resources.ap_ and R classes, writes Robolectric's test config, and links the sources that the build
# compiles (src/main/java and stubs/, less the files named in build-excluded.txt) under target/src-included.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
# packages whose code (src/main/java and stubs/) uses R of this app's res besides com.h5.hunlihu
EXTRA_R="com.brivolio.customview com.yalantis.ucrop com.hjq.shape com.hjq.bar com.lxj.xpopup com.haibin.calendarview com.loper7.date_time_picker com.shuyu.gsyvideoplayer com.last_coffee.liubaselib"

# 1. AARs: main ones into target/classes, test-only ones into target/test-classes
mkdir -p "$T/aar" "$T/classes" "$T/test-classes"
unpack() { # aar, classes dir
  local d="$T/aar/$(basename "$1" .aar)"
  if [ ! -d "$d" ] || [ "$1" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class'
    done
    if [ -d "$d/res" ]; then # aapt 10 reads no aapt2-era syntax
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's|<id name="([^"]+)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|<attr format="[^"]*" name="android:([^"]+)"|<attr name="android:\1"|g' \
        -e 's|<attr name="android:([^"]+)" format="[^"]*"|<attr name="android:\1"|g' \
        -e 's|<dimen name="([^"]+)">([0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g' {} +
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    fi
  fi
}
for d in "$T"/aar/*/; do # a library that left the pom leaves its unpacked folder behind
  d=${d%/}; [ -f "$T/aars-all/$(basename "$d").aar" ] || rm -rf "$d"
done
for a in "$T"/aars-main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aars-all/*.aar; do
  [ -f "$T/aars-main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done

# 2. resources: the app's res first, so it wins; then each library's
libres=()
pkgs=()
for a in "$T"/aars-main/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d/res" ] && libres+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/gen"; mkdir -p "$T/gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${libres[@]}" \
  "${assets[@]}" -J "$T/gen" -F "$T/resources.ap_"
for p in $EXTRA_R "${pkgs[@]}"; do
  [ "$p" = com.h5.hunlihu ] && continue
  mkdir -p "$T/gen/${p//.//}"
  sed "s/^package com\.h5\.hunlihu;/package $p;/" "$T/gen/com/h5/hunlihu/R.java" > "$T/gen/${p//.//}/R.java"
done
find "$T/gen" -name R.java > "$T/r-sources.txt"
# javac compiles incrementally and inlines R's ids: when R changes, make it compile every source again
sum=$(md5sum "$T/gen/com/h5/hunlihu/R.java" | cut -d' ' -f1)
[ "$sum" = "$(cat "$T/r.md5" 2>/dev/null)" ] || rm -rf "$T/maven-status"
echo "$sum" > "$T/r.md5"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"

# 3. Robolectric finds the manifest and the resources through this file
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.h5.hunlihu
EOF

# 4. the sources that compile
rm -rf "$T/src-included"
link() { # source root, name under src-included
  mkdir -p "$T/src-included/$2"
  [ -d "$1" ] || return 0
  (cd "$1" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's|^\./||' | while IFS= read -r f; do
    grep -qxF "$1/$f" build-excluded.txt && continue
    mkdir -p "$T/src-included/$2/$(dirname "$f")"
    ln -s "$PWD/$1/$f" "$T/src-included/$2/$f"
  done
}
link src/main/java main
link stubs stubs
