#!/usr/bin/env python3
"""Adds a navigation class to the project's R classes, with the ids that aapt gave the graphs of
res/navigation as xml resources.  usage: navres.py R_DIR GRAPH.xml..."""
import os, re, sys
names = [os.path.splitext(os.path.basename(p))[0] for p in sys.argv[2:] if os.path.isfile(p)]
for root, _, files in os.walk(sys.argv[1]):
    if "R.java" not in files: continue
    path = os.path.join(root, "R.java"); text = open(path).read()
    xml = re.search(r"public static final class xml \{(.*?)\n\s*\}", text, re.S)
    if not xml or "class navigation" in text: continue
    ids = dict(re.findall(r"public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", xml.group(1)))
    body = "".join(f"    public static final int {n}={ids[n]};\n" for n in names if n in ids)
    text = text[:xml.start()] + "public static final class navigation {\n" + body + "  }\n  " + text[xml.start():]
    open(path, "w").write(text)
