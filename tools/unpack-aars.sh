#!/bin/bash
# Unpacks every AAR of the build into a folder of its own, puts their classes into one classes
# folder, and rewrites their resources into a form that Debian's aapt reads (see ../shared/NOTES.md):
# <id name> becomes <item type="id">, a fraction <dimen> an <item> of that format, each <macro> is written into the places that name it,
# layouts declare the ids they name before their definition, and constraintlayout's second
# declaration of android:translationX/Y/Z loses its format; folders for APIs after 29 go.
set -e
files=$1; aars=$2; out=$3
mkdir -p "$out" "$aars"
for f in "$files"/*.aar; do
  d="$aars/$(basename "$f" .aar)"
  [ -d "$d" ] && continue
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" 2>/dev/null || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" 2>/dev/null || true; done
  [ -d "$d/res" ] || continue
  # Debian's framework-res is of API 29: folders for later APIs name what it lacks
  find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9])$' -exec rm -rf {} +
  python3 - "$d/res" <<'PY'
import glob, os, re, sys
res = sys.argv[1]
macros = {}
# android: attributes after API 29, declared by a styleable: an attribute of the app's own under the
# name that keeps the styleable's R field
NEWER_ANDROID_ATTRS = {'lStar': 'float'}
for v in glob.glob(os.path.join(res, 'values*', '*.xml')):
    t = open(v, encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[m.group(1)] = m.group(2).strip()
    n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    n = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', n)
    for a, fmt in NEWER_ANDROID_ATTRS.items():
        n = n.replace('<attr name="android:%s"/>' % a, '<attr name="android_%s" format="%s"/>' % (a, fmt))
    n = re.sub(r'<dimen name="([^"]*)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', n)
    if os.path.basename(os.path.dirname(v)) == 'values' and 'constraintlayout' in res:
        n = re.sub(r'<attr format="dimension" name="android:(translation[XYZ])"/>', r'<attr name="android:\1"/>', n)
    if n != t:
        open(v, 'w', encoding='utf-8').write(n)
for f in glob.glob(os.path.join(res, '*', '*.xml')):
    t = open(f, encoding='utf-8').read()
    n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
    if '/layout' in os.path.dirname(f):
        n = n.replace('"@id/', '"@+id/')
    if n != t:
        open(f, 'w', encoding='utf-8').write(n)
PY
done
# framework classes that a library jar carries copies of
rm -rf "$out/android/util" "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA
exit 0
