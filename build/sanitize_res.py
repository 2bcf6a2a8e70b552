#!/usr/bin/env python3
"""Copies the libraries' res folders into one place each, rewritten so that Debian's aapt 1 reads them:
<id> tags as <item type="id">, no <macro>, no repeated or android:-formatted attrs in a declare-styleable,
@id/ in layouts as @+id/, and one definition of each top-level <attr> across all libraries."""
import os, re, shutil, sys

src, out, libs = sys.argv[1], sys.argv[2], sys.argv[3:]
seen_attrs = set()
for lib in libs:
    res = os.path.join(src, lib, "res")
    for dp, dn, fn in os.walk(res):
        rel = os.path.relpath(dp, res)
        od = os.path.join(out, lib, rel)
        os.makedirs(od, exist_ok=True)
        for f in fn:
            p = os.path.join(dp, f)
            if not f.endswith(".xml"):
                shutil.copy(p, os.path.join(od, f))
                continue
            t = open(p, encoding="utf-8").read()
            folder = rel.split("/")[0].split("-")[0]
            if folder == "values":
                t = re.sub(r"<!--.*?-->", "", t, flags=re.S)
                t = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', t)
                t = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', t)
                t = re.sub(r"<macro\b.*?(/>|</macro>)", "", t, flags=re.S)

                def styleable(m):
                    names, parts = set(), []
                    for a in re.finditer(r"<attr\b[^>]*?(/>|>.*?</attr>)", m.group(2), re.S):
                        s = a.group(0)
                        n = re.search(r'name="([^"]+)"', s).group(1)
                        if n in names:
                            continue
                        names.add(n)
                        if n.startswith("android:"):
                            s = re.sub(r'\s+format="[^"]*"', "", s)
                        parts.append(s)
                    return m.group(1) + "\n".join(parts) + "</declare-styleable>"
                t = re.sub(r"(<declare-styleable\b[^>]*[^/]>)(.*?)</declare-styleable>", styleable, t, flags=re.S)

                # top-level attrs: keep the first definition of each name
                body = re.sub(r"<declare-styleable\b[^>]*[^/]>.*?</declare-styleable>", lambda m: "\0" * len(m.group(0)), t, flags=re.S)
                cuts = []
                for a in re.finditer(r"<attr\b[^>]*?(/>|>.*?</attr>)", body, re.S):
                    n = re.search(r'name="([^"]+)"', a.group(0)).group(1)
                    if n in seen_attrs:
                        cuts.append(a.span())
                    else:
                        seen_attrs.add(n)
                for s, e in reversed(cuts):
                    t = t[:s] + t[e:]
            elif folder == "layout":
                t = re.sub(r'"@id/', '"@+id/', t)
            open(os.path.join(od, f), "w", encoding="utf-8").write(t)
