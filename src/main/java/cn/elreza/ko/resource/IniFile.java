/*
 * Keeps an INI-style file in memory as named sections of key-value pairs, both in insertion order.
 * A constructor parses the file if it exists, the getters read with fallbacks, setValue changes
 * only memory, and save rewrites the whole file from the sections map, so changes are lost unless
 * save is called.
 */
package cn.elreza.ko.resource;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * .ini file format: [Section] name = xxx
 */
public final class IniFile {
    /**
     * While null, write ends lines with BufferedWriter.newLine, the platform line separator.
     */
    private String newline = null;
    private String encoding = "UTF-8";
    public Map<String, IniSection> sections = new LinkedHashMap<String, IniSection>();
    private File file = null;

    public IniFile(String path) {
        this.file = new File(path);
        // A missing file leaves sections empty; a later save creates it.
        if (this.file.exists()) {
            load(this.file);
        }
    }

    public IniFile(File file) {
        this.file = file;
        if (this.file.exists()) {
            load(this.file);
        }
    }

    private void parse(BufferedReader reader) {
        IniSection currentSection = null;
        Pattern sectionPattern = Pattern.compile("\\[.*\\]");
        String tempString = null;
        try {
            while ((tempString = reader.readLine()) != null) {
                tempString = tempString.replace("", "");
                // Every space is removed, not only outer ones, so "my key = a b" is stored as key
                // "mykey" with value "ab"; tabs stay.
                tempString = tempString.replace(" ", "");

                //find [Section]
                if (sectionPattern.matcher(tempString).matches()) {
                    tempString = tempString.trim();
                    // Drops the brackets, so "[Video]" becomes section "Video".
                    String sectionName = tempString.substring(1, tempString.length() - 1);
                    currentSection = new IniSection(IniFile.this);
                    currentSection.name = sectionName;
                    // A repeated header replaces the earlier section, losing the keys read under
                    // it so far.
                    sections.put(currentSection.name, currentSection);
                }
                //find name = xxx
                else {
                    // Only lines with exactly one = and text after it are kept: "a=b=c" splits
                    // into three parts and "a=" into one, so both are skipped, as are pairs that
                    // come before any section.
                    String[] param = tempString.split("=");
                    if (param.length == 2 && currentSection != null) {
                        currentSection.put(param[0], param[1]);
                    }
                }
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void write(BufferedWriter writer) {
        try {
            for (IniSection iniSection : sections.values()) {
                writer.write("[" + iniSection.name + "]");
                if (newline != null) {
                    writer.write(newline);
                } else {
                    writer.newLine();
                }
                for (Map.Entry<String, Object> entry : iniSection.values.entrySet()) {
                    writer.write(entry.getKey());
                    // The spaces around = are stripped again by parse on the next load.
                    writer.write(" = ");
                    writer.write(entry.getValue().toString());
                    if (newline != null) {
                        writer.write(newline);
                    } else {
                        writer.newLine();
                    }
                }
            }
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing an already closed BufferedWriter has no effect, so this second close
                // only matters when writing failed.
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void load(File file) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            parse(reader);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public final Object getString(String sectionName, String name, String defaultValue) {
        Object result = defaultValue;
        IniSection section = sections.get(sectionName);
        // The assignment inside the test reads the stored value; a missing section, missing key or
        // blank value yields defaultValue, and a stored non-String is returned as that object.
        if ((section != null) && ((result = section.get(name)) == null || result.toString().trim().equals(""))) {
            result = defaultValue;
        }
        return result;
    }

    public final boolean getBoolean(String sectionName, String key, boolean defaultValue) {
        IniSection section = sections.get(sectionName);
        if (section != null) {
            Object value = section.get(key);
            if ((value != null) && !(value.toString().trim().equals(""))) {
                // Only the exact text true, after trimming, gives true; "TRUE" or "1" gives false,
                // while a missing or blank value keeps defaultValue.
                if (value.toString().trim().equals("true")) {
                    defaultValue = true;
                } else {
                    defaultValue = false;
                }
            }
        }
        return defaultValue;
    }

    public final void save() {
        File targetFile = this.file;
        try {
            // FileWriter truncates or creates the file, so lines the parser skipped, such as
            // comments, are gone after saving.
            BufferedWriter writer = new BufferedWriter(new FileWriter(targetFile));
            write(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void setValue(String sectionName, String key, Object value) {
        IniSection section = this.sections.get(sectionName);
        if (section == null) {
            section = new IniSection(this);
        }
        section.name = sectionName;
        section.put(key, value);
        // Putting an existing key into a LinkedHashMap keeps its position, so only new sections go
        // to the end.
        this.sections.put(sectionName, section);
    }
}
