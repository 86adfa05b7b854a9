#!/usr/bin/env bash
# Called by exec-maven-plugin in phase initialize, after dependency:copy-dependencies put the
# resolved AAR files in target/aar (compile/runtime) and target/aar-test (test only).
#   $1 project basedir   $2 build dir (target)   $3 our extra R packages, ':'-separated   $4 java.home
#   $5 first-commit sources left out of the build (the pom's exclusion list, one path a line)
# 1. copies src/main/java and stubs/ into target/sources, less the excluded files (the compilers read that)
# 2. unzips each AAR; its classes.jar (+ libs/*.jar) goes into target/classes (test AARs: target/test-classes)
# 3. aapt2: target/android/resources.apk (for Robolectric) + R.java for the app package, our extra
#    packages and every AAR package with symbols; the AAR packages' R are compiled here into target/classes
set -euo pipefail
B=$1; T=$2; OWN_EXTRA=$3; JAVAC=$4/bin/javac; EXCLUDES=${5:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt2 >/dev/null && [ -f $FRAMEWORK ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

SRC=$T/sources; rm -rf "$SRC"; mkdir -p "$SRC"
cp -r "$B/src/main/java/." "$SRC/"
[ -d "$B/stubs" ] && cp -r "$B/stubs/." "$SRC/"
while read -r f; do
  f=$(echo "$f" | xargs); [ -n "$f" ] || continue
  # a name may hold a * (Maven reads $$ in the pom as $): it must match one file
  m=("$SRC"/$f); [ ${#m[@]} -eq 1 ] && [ -e "${m[0]}" ] || { echo "excluded file not found: $f" >&2; exit 1; }
  rm -f "${m[0]}"
done <<< "$EXCLUDES"

mkdir -p "$T/classes" "$T/test-classes" "$T/android"
for pair in aar:classes aar-test:test-classes; do
  for f in "$T/${pair%%:*}"/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/${pair##*:}" -x 'module-info.class'
    done
  done
done

FLAT=$T/android/flat; rm -rf "$FLAT"; mkdir -p "$FLAT"; OVERLAYS=(); PKGS=$OWN_EXTRA
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$FLAT/$n.flata"; OVERLAYS+=(-R "$FLAT/$n.flata"); fi
  [ -s "$d/R.txt" ] && PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt2 compile --dir "$B/src/main/res" -o "$FLAT/app.flata"
ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
GEN=$T/android/r-all; rm -rf "$GEN" "$T/generated-sources/r"; mkdir -p "$GEN" "$T/generated-sources/r"
aapt2 link --auto-add-overlay -I "$FRAMEWORK" --manifest "$B/src/main/AndroidManifest.xml" \
  "${OVERLAYS[@]}" -R "$FLAT/app.flata" "${ASSETS[@]}" --java "$GEN" --extra-packages "${PKGS#:}" \
  -o "$T/android/resources.apk"

# R of the app package and our own extra packages: a source root (Kotlin, kapt and javac read it).
# R of the AAR packages (each a full copy): compiled now, straight into target/classes.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$B/src/main/AndroidManifest.xml" | head -1)
for p in $APP_PKG ${OWN_EXTRA//:/ }; do
  mkdir -p "$T/generated-sources/r/${p//.//}"; mv "$GEN/${p//.//}/R.java" "$T/generated-sources/r/${p//.//}/"
done
"$JAVAC" -nowarn -encoding UTF-8 -d "$T/classes" $(find "$GEN" -name R.java)
echo "android-res: $(ls -d "$T"/aar/*/ | wc -l) AARs; R for $APP_PKG:${PKGS#:}"
