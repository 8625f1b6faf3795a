#!/bin/bash
# Android build steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
# 1. mirrors src/main/java into target/src, less the files that the pom's src.excludes lists;
# 2. puts each AAR's classes on the class path (target/classes, test AARs in target/test-classes),
#    through Jetifier first where a non-androidx AAR still names android.support;
# 3. makes the protobuf classes (target/generated-sources/proto) with protoc, and R (target/generated-sources/r) and target/resources.ap_ with aapt from src/main/res and the AARs' res.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/src && mkdir -p $T/src && cp -r src/main/java/. $T/src/
for f in ${1:-}; do rm -f "$T/src/$f"; done

# target/classes is made anew each build, so that no class of an excluded or deleted source stays.
rm -rf $T/classes
JCP=$(ls $T/jetifier/*.jar | tr '\n' :)
RES=() PKGS="com.dralavia.app:com.library.common:io.agora.rtc"
unpack() { # aar, classes dir
  local name dir
  name=$(basename "$1" .aar); dir=$T/aar/$name
  if [ ! -f "$dir.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    if [[ $name != androidx.* ]] && [ -f "$dir/classes.jar" ] && (set +o pipefail; unzip -p "$dir/classes.jar" | grep -aq 'android/support/'); then
      java -cp "$JCP" build/Jetify.java "$1" "$T/aar/$name-jetified.aar"
      rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$T/aar/$name-jetified.aar" -d "$dir"
    fi
    if [ -d "$dir/res" ]; then # aapt v1 fix-ups
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
      # Kotlin finds a library's top-level functions (bundleOf…) through its .kotlin_module file.
      unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || [ $? -eq 11 ]
    fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES+=(-S "$dir/res")
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
  return 0
}
mkdir -p $T/classes $T/test-classes
for aar in $T/aars/*.aar; do unpack "$aar" $T/classes; done
for aar in $T/test-aars/*.aar; do
  [ -f "$T/aars/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

mkdir -p $T/generated-sources/r $T/generated-sources/proto
protoc -I src/main/proto -I /usr/include --java_out=$T/generated-sources/proto src/main/proto/*.proto
aapt package -f -m --auto-add-overlay --no-version-vectors -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/resources.ap_ --extra-packages "$PKGS"

# The libraries' own R classes are only read at run time: compile them here, once per change, so
# that the compilers of the app see only the R classes that its code imports.
APP_R="com/videochat/zokapro com/dralavia/app com/library/common io/agora/rtc com/luck/picture/lib"
rm -rf $T/r-lib && mkdir -p $T/r-lib
for r in $(cd $T/generated-sources/r && find . -name R.java); do
  d=$(dirname "${r#./}")
  [[ " $APP_R " == *" $d "* ]] && continue
  mkdir -p "$T/r-lib/$d" && mv "$T/generated-sources/r/$r" "$T/r-lib/$d/"
done
sum=$(find $T/r-lib -name R.java | sort | xargs cat | md5sum)
if [ "$sum" != "$(cat $T/r-lib.sum 2>/dev/null)" ]; then
  rm -rf $T/r-classes
  javac -nowarn -encoding UTF-8 -d $T/r-classes $(find $T/r-lib -name R.java)
  echo "$sum" > $T/r-lib.sum
fi
cp -r $T/r-classes/. $T/classes/
