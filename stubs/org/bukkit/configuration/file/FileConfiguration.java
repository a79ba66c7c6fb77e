// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	Map<String, Object> root = new LinkedHashMap<>();
	public FileConfiguration(File file) {
		if (file.exists()) try (Reader in = new FileReader(file)) { root = new Yaml().load(in); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
	/**
	 * Bukkit's save throws a checked IOException; this stub wraps failures in UncheckedIOException
	 * instead.
	 */
	public void save(File file) {
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) { new Yaml().dump(root, out); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		section.put(keys[keys.length - 1], value);
	}
	Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		return value;
	}
	public String getString(String path) { return Objects.toString(get(path), null); }
	public double getDouble(String path) { return get(path) instanceof Number number ? number.doubleValue() : 0; }
}
