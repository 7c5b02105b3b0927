#!/usr/bin/env python3
"""Writes each library's R class with only the symbols of its R.txt, ids from the app's R.txt.
usage: libr.py APP_R_TXT OUT_DIR AAR_DIR...  The packages whose R class stands in the first commit
are left alone."""
import os, re, sys
KEEP = {"androidx.savedstate.ktx", "com.google.android.gms.maps", "kit.merci.analytics"}
app = {}
for line in open(sys.argv[1]):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    app[(typ, name)] = (kind, value)
out = sys.argv[2]
for d in sys.argv[3:]:
    rtxt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
    if not os.path.exists(rtxt) or not os.path.exists(man): continue
    pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
    if pkg in KEEP or os.path.exists(os.path.join(out, *pkg.split("."), "R.java")): continue
    types = {}
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) < 4 or (parts[1], parts[2]) not in app: continue
        kind, value = app[(parts[1], parts[2])]
        types.setdefault(parts[1], []).append((kind, parts[2], value))
    if not types: continue
    body = []
    for typ, syms in sorted(types.items()):
        body.append(f"  public static final class {typ} {{")
        for kind, name, value in syms:
            if kind == "int[]":
                body.append(f"    public static final int[] {name} = {{ {value.strip('{} ')} }};")
            else:
                body.append(f"    public static final int {name} = {value};")
        body.append("  }")
    path = os.path.join(out, *pkg.split("."))
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, "R.java"), "w").write(f"package {pkg};\n\npublic final class R {{\n" + "\n".join(body) + "\n}\n")
