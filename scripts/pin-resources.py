#!/usr/bin/env python3
"""Pins the resources of a res/ folder to the numbers of the first commit's R tables, for Debian's aapt (v1).

usage: pin-resources.py JAVA_SRC_DIR RES_DIR

Reads every R.java (nested classes) and R$kind.java (top-level tables) under JAVA_SRC_DIR, then writes
RES_DIR/values/public.xml: each resource that RES_DIR defines and a table names gets its number; a resource
that no table names gets the next number above its type's highest, so that it takes no number of the tables.
Ids that only a layout's @+id defines also get <item type="id"/> in RES_DIR/values/ids-pinned.xml (aapt v1 wants
a public id defined in values). <public> lines already written in RES_DIR (literal numbers in the code that
no table names) are kept and not written twice.
"""
import os, re, sys
import xml.etree.ElementTree as ET

VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool", "integer": "integer",
              "style": "style", "array": "array", "string-array": "array", "integer-array": "array",
              "plurals": "plurals", "attr": "attr", "drawable": "drawable", "fraction": "fraction"}


def tables(src):
    numbers = {}
    for dirpath, _, files in os.walk(src):
        for fn in files:
            m = re.match(r"R(?:\$(\w+))?\.java$", fn)
            if not m:
                continue
            text = open(os.path.join(dirpath, fn), encoding="utf-8").read()
            blocks = [(m.group(1), text)] if m.group(1) else \
                [(c.group(1), text[c.end():text.index("}", c.end())])
                 for c in re.finditer(r"class\s+(\w+)\s*\{", text) if c.group(1) != "R"]
            for kind, body in blocks:
                if kind == "styleable":
                    continue
                for f in re.finditer(r"\bint\s+(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)\s*;", body):
                    key, num = (kind, f.group(1)), int(f.group(2), 0)
                    if numbers.setdefault(key, num) != num:
                        sys.exit("R.%s.%s has two numbers: 0x%08x and 0x%08x" % (kind, key[1], numbers[key], num))
    return numbers


def defined(res):
    found, value_ids, pinned = set(), set(), set()
    for d in sorted(os.listdir(res)):
        full = os.path.join(res, d)
        base = d.split("-")[0]
        for fn in sorted(os.listdir(full)):
            p = os.path.join(full, fn)
            if base != "values":
                found.add((base, fn.split(".")[0]))
                if fn.endswith(".xml"):
                    for n in re.findall(r'@\+id/([\w.]+)', open(p, encoding="utf-8").read()):
                        found.add(("id", n))
                continue
            if not fn.endswith(".xml") or fn in ("public.xml", "ids-pinned.xml"):
                continue
            for el in ET.parse(p).getroot():
                name, kind = el.get("name"), None
                if el.tag == "public":
                    pinned.add((el.get("type"), name))
                elif el.tag == "item" and el.get("type"):
                    kind = el.get("type")
                    if kind == "id":
                        value_ids.add(name)
                elif el.tag == "declare-styleable":
                    for a in el:
                        if a.get("name") and not a.get("name").startswith("android:"):
                            found.add(("attr", a.get("name")))
                elif el.tag in VALUE_TAGS:
                    kind = VALUE_TAGS[el.tag]
                if kind and name:
                    found.add((kind, name))
    return found, value_ids, pinned


def main():
    src, res = sys.argv[1:3]
    numbers = tables(src)
    found, value_ids, pinned = defined(res)
    type_ids, top = {}, {}
    for (kind, _), num in numbers.items():
        type_ids[kind] = num >> 16 & 0xff
        top[kind] = max(top.get(kind, 0), num)
    out = {}
    for key in sorted(found - pinned):
        if key in numbers:
            out[key] = numbers[key]
    for key in sorted(found - pinned):
        if key not in numbers and key[0] in top:
            top[key[0]] += 1
            out[key] = top[key[0]]
    values = os.path.join(res, "values")
    os.makedirs(values, exist_ok=True)
    with open(os.path.join(values, "public.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for (kind, name), num in sorted(out.items(), key=lambda e: e[1]):
            f.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, num))
        f.write("</resources>\n")
    with open(os.path.join(values, "ids-pinned.xml"), "w", encoding="utf-8") as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for kind, name in sorted(out):
            if kind == "id" and name not in value_ids:
                f.write('  <item type="id" name="%s"/>\n' % name)
        f.write("</resources>\n")
    print("pin-resources: %d resources pinned" % len(out))


if __name__ == "__main__":
    main()
