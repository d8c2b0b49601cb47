#!/bin/bash
# exec-maven-plugin, generate-sources, cwd = project. In: target/aars-{main,all}.txt, excluded-sources.txt.
# Out: AAR classes in target/(test-)classes, target/resources.ap_, R.java in target/generated-sources/r,
# test_config.properties, and target/src-main: src/main/java less the paths that excluded-sources.txt lists.
set -euo pipefail
T=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk; APP=$PWD/src/main
for t in unzip perl aapt; do command -v $t >/dev/null || { echo "apt-get install unzip aapt android-framework-res" >&2; exit 1; }; done
[ -f $FW ] || { echo "apt-get install android-framework-res" >&2; exit 1; }
R=$T/generated-sources/r; CFG=$T/generated-test-resources/com/android/tools
rm -rf $T/aar $T/aar-res $R $T/src-main && mkdir -p $T/aar $T/aar-res $R $CFG $T/classes $T/test-classes
MAIN=" $(tr ':' ' ' < $T/aars-main.txt) "
for aar in $(tr ':' ' ' < $T/aars-all.txt); do                       # 1. classes
  d=$T/aar/$(basename $aar .aar); [ -e $d ] && { echo "AAR name clash: $d" >&2; exit 1; }; unzip -qo $aar -d $d
  [[ $MAIN == *" $aar "* ]] && out=$T/classes || out=$T/test-classes
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done; rm -f $out/META-INF/MANIFEST.MF
done
S=(); PKGS=()
for aar in $MAIN; do                                                  # 2. library res, dependents first
  n=$(basename $aar .aar); d=$T/aar/$n
  PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))   # R stub per package
  [ -d $d/res ] && [ -n "$(ls -A $d/res)" ] || continue
  mkdir -p $T/aar-res/$n
  for q in $d/res/*/; do                     # drop -v30+ dirs: they use API 30+ framework res absent in API 29
    [[ $(basename $q) =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] > 29 )) && continue; cp -r $q $T/aar-res/$n/
  done
  S+=(-S $T/aar-res/$n)
done
# 3. aapt2-only syntax -> aapt1: expand <macro>, <id name> -> <item type="id">, no format= on android: attrs,
#    <dimen>N%</dimen> -> <item type="dimen">, forward "@id/" -> "@+id/" outside values, android:lStar rename
find $T/aar-res -name '*.xml' -print0 | xargs -0 -r perl -0777 -i -pe '
  BEGIN { for my $f (glob("'$T'/aar-res/*/values*/*.xml")) { open my $h, "<", $f; local $/; my $t = <$h>;
          $M{$1} = $2 while $t =~ m{<macro name="([^"]+)">(.*?)</macro>}sg } }
  for my $i (1..5) { s{\@macro/([\w.]+)}{$M{$1} // "\@macro/$1"}ge }
  s{\s*<macro name="[^"]+">.*?</macro>}{}sg;
  s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{(<attr name="android:[^"]+")\s+format="[^"]*"}{$1}g; s{<attr format="[^"]*"\s+(name="android:[^"]+")}{<attr $1}g;
  s{<dimen name="([^"]+)">([^<]*%p?)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
  s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
  s{"\@id/}{"\@+id/}g if $ARGV !~ m{/values[^/]*/};'
ASSETS=(); [ -d $APP/assets ] && ASSETS=(-A $APP/assets)                 # 4. aapt
aapt package -f -m --auto-add-overlay -M $APP/AndroidManifest.xml -S $APP/res "${S[@]}" "${ASSETS[@]}" \
  -I $FW -J $R -F $T/resources.ap_
APKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $APP/AndroidManifest.xml | head -1); AR=$R/${APKG//.//}/R.java
perl -0777 -i -pe 's{/\*.*?\*/}{}gs; s/public static final class/public static class/g' $AR   # 5. library R
TYPES=$(sed -n 's/.*public static class \([a-z_]*\).*/\1/p' $AR)
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ $p = $APKG ] && continue; mkdir -p $R/${p//.//}
  { echo "package $p; public final class R {"
    for t in $TYPES; do echo "  public static final class $t extends $APKG.R.$t {}"; done; echo "}"; } > $R/${p//.//}/R.java
done
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  $APP/AndroidManifest.xml $T/resources.ap_ $APKG > $CFG/test_config.properties
echo "android-res: $(wc -w <<< "$MAIN") AARs, $((${#S[@]} / 2)) res dirs -> $T/resources.ap_"
# 6. sources: copy src/main/java to target/src-main, leaving out each path of excluded-sources.txt (relative to
#    src/main/java; a line ending in / leaves out a whole folder; # starts a comment)
mkdir -p $T/src-main
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > $T/src-all.txt
EX=${EXCLUDED_SOURCES:-excluded-sources.txt}; [ -f $EX ] || EX=/dev/null   # EXCLUDED_SOURCES=/dev/null: all
awk 'FILENAME == ARGV[1] { sub(/#.*/, ""); gsub(/[ \t]+$/, ""); if (NF) ex[n++] = $0; next }
     { for (i = 0; i < n; i++) if ($0 == ex[i] || (ex[i] ~ /\/$/ && index($0, ex[i]) == 1)) next; print }' \
  $EX $T/src-all.txt > $T/src-in.txt
tar -C src/main/java -cf - -T $T/src-in.txt | tar -C $T/src-main -xf -
echo "sources: $(wc -l < $T/src-in.txt) of $(wc -l < $T/src-all.txt) files of src/main/java in the build"
