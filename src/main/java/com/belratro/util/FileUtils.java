/*
 * Fixes the app's folder paths under external storage and offers helpers to create, copy, move,
 * read, write and delete files. The path constants are built once when the class loads, and each
 * ends in a slash so a file name can be appended directly. Most helpers catch exceptions and
 * report failure through a null or false result, so callers must check what they get back.
 */
package com.belratro.util;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * 文件工具类
 *
 */
public class FileUtils {
    /**
     * 外置储存根目录
     */
    public static final String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
    /**
     * APP根目录
     */
    public static final String appDir = externalStorageDir + "/PEM/";

    /**
     * 音乐文件储存目录
     */
    public static final String musicDir = appDir + "music/";
    /**
     * 封面图片储存目录
     */
    public static final String coverDir = appDir + "cover/";
    /**
     * 用户数据储存目录
     */
    public static final String userDir = appDir + "user/";
    /**
     * 内容数据储存目录
     */
    public static final String contentDir = appDir + "content/";
    /**
     * 缓冲文件储存目录
     */
    public static final String bufferDir = appDir + "buffer/";
    /**
     * 铃声储存目录
     */
    public static final String ringDir = appDir + "ring/";

    /**
     * 创建指定文件路径的文件，并创建所有不存在的父文件夹。
     *
     * @param filePath 文件路径
     * @return 文件对象
     */
    public static File createFile(String filePath) {
        File result = null;
        try {
            File file = new File(filePath);
            // An existing path is returned as is; otherwise missing parent folders and an empty
            // file are created. The results of mkdirs and createNewFile are not checked, so a
            // non-null result does not prove the file exists; only an IOException yields null.
            if (!file.exists()) {
                File parentDir = file.getParentFile();
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                file.createNewFile();
            }
            result = file;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 构建指定目录的文件路径，保证目录存在
     *
     * @param dir     目录路径
     * @param name    文件名
     * @param postfix 后缀名
     */
    public static String buildFilePath(String dir, String name, String postfix) {
        String filePath = null;
        try {
            // An empty name, or any exception, yields null. Parts are joined directly, so dir
            // needs a trailing slash: (coverDir, "ab", ".jpg") gives coverDir + "ab.jpg". Only the
            // parent folder is created, never the file.
            if (!StringUtil.isEmpty(name)) {
                File file = new File(dir + name + postfix);
                File parentDir = file.getParentFile();
                if (!parentDir.exists()) {
                    parentDir.mkdirs();
                }
                filePath = file.getPath();
            }
        } catch (Exception ex) {
        }
        return filePath;
    }

    /**
     * 移动文件至指定文件并覆盖已经存在的文件
     *
     * @param fileToPath   到文件
     * @param fileFromPath 自文件
     */
    public static void moveFile(String fileToPath, String fileFromPath) {
        // Arguments are destination first, then source, as in copyFile.
        File fileTo = new File(fileToPath);
        File fileFrom = new File(fileFromPath);
        // The target is removed first, whether or not the source exists.
        if (fileTo.exists() && fileTo.isFile()) {
            fileTo.delete();
        }
        // Where a rename fails (another volume) the content is copied; the source goes only once
        // the one or the other has worked.
        boolean moved = true;
        if (fileFrom.exists() && fileFrom.isFile()) {
            moved = fileFrom.renameTo(fileTo) || copyFile(fileToPath, fileFromPath);
        }
        // A successful rename leaves no source behind, so this delete runs only after the copy
        // fallback succeeds.
        if (moved && fileFrom.exists() && fileFrom.isFile()) {
            fileFrom.delete();
        }
    }

    /**
     * 删除指定文件
     *
     * @return 是否删除成功
     */
    public static boolean deleteFile(File file) {
        File f = file;
        // Only a regular file is deleted; a missing path or a directory returns false.
        if (f.exists() && f.isFile()) {
            return f.delete();
        }

        return false;
    }

    /**
     * 复制输入流数据到输出流
     *
     * @return 是否复制成功
     */
    public static boolean copyStream(InputStream inputStream, OutputStream outputStream) {
        boolean result = false;
        try {
            // Copies in 1 KB chunks until read reports end of stream, then flushes. The finally
            // block closes both streams, so the caller must not use them afterwards; a read or
            // write exception gives false.
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
            result = true;
        } catch (Exception ex) {
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileExists(String filePath) {
        boolean result = false;
        try {
            if (!StringUtil.isEmpty(filePath)) {
                File file = new File(filePath);
                // True only for an existing regular file; a null or empty path, or a directory,
                // gives false.
                result = file.exists() && file.isFile();
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * 以文本写文件
     *
     * @return 文件是否写入成功
     */
    public static boolean writeTextFile(String filePath, String content) {
        boolean result = true;
        FileOutputStream out = null;
        try {
            // Any old file is deleted first. Parent folders are not created, so a missing
            // directory makes the stream fail and the result false.
            FileUtils.deleteFileIfExists(filePath);
            File saveFile = new File(filePath);
            out = new FileOutputStream(saveFile);
            // Uses the platform default charset, which is UTF-8 on Android and matches the UTF-8
            // decoding in readTextFile.
            OutputStreamWriter outwriter = new OutputStreamWriter(out);
            outwriter.write(content);
            // Closing the writer also closes out; out is closed on its own only after a failure.
            outwriter.close();
        } catch (Exception ex) {
            result = false;
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 如果文件路径存在则删除文件
     *
     * @return 是否删除成功或文件不存在
     */
    public static boolean deleteFileIfExists(String filePath) {
        boolean result = true;
        // A null or empty path and a missing file both count as success; the result is false only
        // when delete fails.
        if (filePath != null && filePath.length() != 0) {
            File f = new File(filePath);
            if (f.exists() && f.isFile()) {
                result = f.delete();
            }

        }
        return result;
    }

    /**
     * 复制指定文件至目标文件，如果目标文件已经存在则覆盖
     *
     * @param fileTo   目标文件路径
     * @param fileFrom 原文件路径
     */
    public static boolean copyFile(String fileTo, String fileFrom) {
        // Returns false on any exception, including a missing source or a missing target folder;
        // no folder is created.
        boolean result = false;
        InputStream istream = null;
        OutputStream ostream = null;
        try {
            istream = new FileInputStream(fileFrom);
            // Append false truncates an existing target, so a shorter source leaves no leftover
            // bytes.
            ostream = new FileOutputStream(fileTo, false);
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = istream.read(buf)) > 0) {
                ostream.write(buf, 0, len);
            }
            ostream.flush();
            result = true;
        } catch (Exception ex) {
        } finally {
            try {
                if (ostream != null) {
                    ostream.close();
                }
                if (istream != null) {
                    istream.close();
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /**
     * 读取本地文本文件
     */
    public static String readTextFile(String filePath) {
        String result = null;
        FileInputStream fIn = null;
        BufferedInputStream str = null;
        InputStreamReader read = null;
        BufferedReader reader = null;
        try {
            File bookText = new File(filePath);
            // A missing path or a directory gives null, not an empty string; any exception also
            // gives null.
            if (bookText.exists() && bookText.isFile()) {
                StringBuffer content = new StringBuffer();
                fIn = new FileInputStream(bookText);
                str = new BufferedInputStream(fIn);
                read = new InputStreamReader(str, "UTF-8");
                reader = new BufferedReader(read);
                String strLine = "";
                // readLine drops line terminators and lines are joined as is, so a file holding
                // "a\nb" reads back as "ab".
                while ((strLine = reader.readLine()) != null) {
                    content.append(strLine);
                }
                result = content.toString();
            }
        } catch (Exception ex) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (read != null) {
                    read.close();
                }
                if (str != null) {
                    str.close();
                }
                if (fIn != null) {
                    fIn.close();
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }
}
