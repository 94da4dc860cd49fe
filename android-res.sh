#!/bin/bash
# Called by exec-maven-plugin.
#  unpack (android-libs, generate-resources): 1. unzips AARs, puts classes.jar (+ libs/*.jar) into android-libs/target/classes
#                                             2. patches AAR resources that aapt 10 (API 29 framework) cannot compile
#  aapt   (app, generate-sources):            3. aapt: R.java for the app + every library package, and target/resources.ap_
#                                             4. writes target/test-classes/com/android/tools/test_config.properties
# Usage: android-res.sh unpack   (android-libs module; env TARGET)
#        android-res.sh aapt     (app module; env TARGET LIBS_TARGET BASEDIR APP_PACKAGE [AAPT] [FRAMEWORK_RES])
set -euo pipefail
MODE=${1:?unpack|aapt}
: "${TARGET:?}"
if [ "$MODE" = unpack ]; then
AARS=$TARGET/aars
CLASSES=$TARGET/classes
mkdir -p "$CLASSES"

# 1. unzip each AAR (copied by maven-dependency-plugin to target/aar-files) into target/aars/<name>/,
#    then its classes.jar (+ libs/*.jar) into target/classes. Redone only for new/changed .aar files.
mkdir -p "$AARS"
for aar in "$TARGET"/aar-files/*.aar; do
  d=$AARS/$(basename "$aar" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$CLASSES"
    done
    touch "$d/.unpacked"
  fi
done

# 2. Patch AAR resources for aapt 10 (framework API 29, pre-aapt2 syntax). Idempotent, in target/aars only.
for d in "$AARS"/*/res; do
  [ -d "$d" ] || continue
  # a. qualifiers v30+ reference API 30+ framework resources (@android:color/system_*, android:lStar): drop them
  find "$d" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  # e. aapt 1 rejects forward references "@id/x" to ids declared later ("@+id/x"); "@+id/" is equivalent
  { grep -rlE '"@id/' "$d" --include='*.xml' || true; } | xargs -r sed -i 's#"@id/#"@+id/#g'
  for f in "$d"/values*/*.xml; do
    [ -f "$f" ] || continue
    # b. aapt2-only <id name="x"/>  ->  <item type="id" name="x"/>
    # c. <attr name="android:foo" format="..."/> inside declare-styleable: aapt 1 refuses to re-declare a format
    # d. android:lStar (API 31) in androidx.core's ColorStateListItem styleable (R field re-added after aapt, below)
    if grep -qE '<id |<attr [^>]*name="android:[^"]*"[^>]*format=|<attr format="[^"]*" name="android:|name="android:lStar"' "$f"; then
      sed -i -E -e 's#<id ([^>]*)/>#<item type="id" \1/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e '/<attr name="android:lStar"\/>/d' "$f"
    fi
  done
done

exit 0
fi

# ---- aapt mode (app module) ----
: "${LIBS_TARGET:?}" "${BASEDIR:?}" "${APP_PACKAGE:?}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$LIBS_TARGET/aars
GEN=$TARGET/generated-sources/aapt
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }
# 3. aapt
res_args=()
[ -d "$BASEDIR/src/main/res" ] && res_args+=(-S "$BASEDIR/src/main/res")
pkgs=()
for d in "$AARS"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets_args=()
[ -d "$BASEDIR/src/main/assets" ] && assets_args+=(-A "$BASEDIR/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
# 3a. the committed R.java fixes the app's resource ids: pin each one that res/ defines with a <public> entry
R_JAVA=$BASEDIR/src/main/java/${APP_PACKAGE//.//}/R.java
PUBLIC=$TARGET/public-res
if [ -d "$BASEDIR/src/main/res" ]; then
  rm -rf "$PUBLIC"; mkdir -p "$PUBLIC/values"
  python3 - "$R_JAVA" "$BASEDIR/src/main/res" "$PUBLIC/values/public.xml" <<'PY'
import os, re, sys
r_java, res, out = sys.argv[1:]
ids, kind = {}, None
for line in open(r_java):
    m = re.search(r'class (\w+) \{', line)
    if m: kind = m.group(1)
    m = re.search(r'int (\w+) = (0x[0-9a-f]+);', line)
    if m and kind != 'styleable': ids[(kind, m.group(1))] = m.group(2)
defined = {}
for folder in os.listdir(res):
    kind = folder.split('-')[0]
    for name in os.listdir(os.path.join(res, folder)):
        path = os.path.join(res, folder, name)
        text = open(path, errors='ignore').read() if name.endswith('.xml') else ''
        defined.update((('id', i), i) for i in re.findall(r'@\+id/(\w+)', text))
        if kind != 'values':
            defined[(kind, name.split('.')[0])] = name.split('.')[0]
            continue
        for tag, attrs in re.findall(r'<(\w+)((?:\s+[\w:]+="[^"]*")*)\s*/?>', text):
            a = dict(re.findall(r'([\w:]+)="([^"]*)"', attrs))
            if 'name' not in a or tag in ('attr', 'declare-styleable', 'public', 'enum', 'flag'): continue
            t = a.get('type', tag) if tag == 'item' else {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            defined[(t, a['name'].replace('.', '_'))] = a['name']
with open(out, 'w') as f:
    f.write('<resources>\n')
    for (kind, name), value in sorted(ids.items(), key=lambda e: e[1]):
        if (kind, name) in defined:
            f.write('  <public type="%s" name="%s" id="%s"/>\n' % (kind, defined[(kind, name)], value))
    f.write('</resources>\n')
PY
  res_args=(-S "$PUBLIC" "${res_args[@]}")
fi
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" "${assets_args[@]}" \
  -J "$GEN" --extra-packages "$extra" -F "$TARGET/resources.ap_"
set +x
# the committed R.java is the app's R
rm -f "$GEN/${APP_PACKAGE//.//}/R.java"
# aapt writes ~2 MB of javadoc per R.java (one R per package): strip comments (5x smaller, faster kotlinc/javac)
find "$GEN" -name R.java -print0 | xargs -0 perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g'
# 2d (cont.): androidx.core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar on SDK >= 31; point it at the
# app-namespace lStar index (same value the SDK < 31 branch reads).
find "$GEN" -name R.java -exec sed -i -E \
  's/^([[:space:]]*)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/' {} +

# 4. Robolectric build-system API
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
