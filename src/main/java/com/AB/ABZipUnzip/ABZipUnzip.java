/*
 * Packs a directory tree or a single file into a zip archive, extracts an archive into a folder,
 * and lists an archive's entries for later lookup by index. Directory zipping stores the source
 * root in a static field. The recursive walk reads that field to turn absolute paths into relative
 * entry names, so every instance shares it. Listing fills a static list that ABGetListItem reads
 * afterwards, so ABListZip must run first. Public methods report failure by printing the
 * IOException and returning false or -1 rather than throwing.
 */
package com.AB.ABZipUnzip;

import anywheresoftware.b4a.BA;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@BA.Author("Mark Fenwick")
@BA.ShortName("ABZipUnzip")
public class ABZipUnzip {
	
	/**
	 * Root passed to the last ABZipDirectory call; generateZipEntry strips its absolute path from
	 * every file path, and being static it is shared by all instances.
	 */
	private static String SOURCE_FOLDER="";
	/**
	 * Entries from the most recent ABListZip call; null until the first call, and each call
	 * replaces it with a new list.
	 */
	private static CopyOnWriteArrayList<ABZipContent> _theZip;
	
	/**
	 * Returns the recursive walk's result: true only if every file under SourceDirectory was
	 * written, false if a folder could not be listed or any read or write failed. Only files get
	 * entries, so empty subdirectories leave no trace in the archive.
	 */
	public boolean ABZipDirectory (String SourceDirectory, String TheZipPath ){
		
		// Must be set before addDirectory runs, since generateZipEntry reads it for every entry
		// name.
		SOURCE_FOLDER = SourceDirectory ; 
		
	    try {
   	      FileOutputStream fos = new FileOutputStream(TheZipPath);
   	      ZipOutputStream zos = new ZipOutputStream(fos);
	  
   	      boolean added = addDirectory(zos, new File(SourceDirectory), true );
    
   	      // Closing finishes the archive by writing its central directory; the zip is not readable
   	      // until this runs.
   	      zos.close();
   	      System.out.println("Zip file has been created!");
   	      return added; 
   	    } catch (IOException ioe) {
   	      System.out.println("IOException :" + ioe);
   	      return false; 
   	    }	
		
	}
	
	/**
	 * Writes one entry named filetozip, read from SourceDirectory + filetozip by plain
	 * concatenation, so SourceDirectory needs a trailing separator: "/sd/" and "a.txt" read
	 * "/sd/a.txt", while "/sd" would read "/sda.txt". An existing file at TheZipPath is
	 * overwritten.
	 */
	public boolean ABZipfile(String SourceDirectory, String filetozip , String TheZipPath ){
		
		  try {
			
			  byte[] buffer = new byte[1024];
	     	  FileOutputStream fos = new FileOutputStream(TheZipPath);
	     	  ZipOutputStream zos = new ZipOutputStream(fos);
	     	  try {
	  
	    	  FileInputStream in =new FileInputStream (SourceDirectory + filetozip);
	    	  try {
	    	  zos.putNextEntry(new ZipEntry(filetozip));
	      
	    	  int len;
	    	  while ((len = in.read(buffer)) > 0) {
	    		  zos.write(buffer, 0, len);
	    	  }

	    	  zos.closeEntry();
	    	  } finally {
	    		  in.close();
	    	  }
	      
	    	  // Closed here so that a close failure reaches the catch and returns false; the
	    	  // closeQuietly calls below matter when an earlier step threw.
	    	  zos.close();
	    	  System.out.println("Zip file has been created!");
	     	  } finally {
	     		  closeQuietly(zos);
	     		  closeQuietly(fos);
	     	  }
	    	  
			  return true; 
			
		  } catch (IOException ioe) {
			   System.out.println("IOException :" + ioe);
			   return false; 
		  }	
			  
	}
  
		
	/**
	 * Rejects only a null or empty ZipFilePath; otherwise returns unzip's result, and TargetFolder
	 * is passed on unchecked.
	 */
	public boolean ABUnzip(String ZipFilePath,String TargetFolder){
	
		if (ZipFilePath == null || ZipFilePath.equals("")){
			System.out.println("Invalid source file");
			return false;
		} else {
			System.out.println("Zip file extracted!");
			return unzip(ZipFilePath,TargetFolder); 
		}
	
	}
	    

	/**
	 * Extracts each file entry under destDir, creating parent folders as needed and overwriting
	 * same-named files; directory entries write nothing themselves. Any IOException, including a
	 * rejected entry path, returns false, and files already extracted stay on disk.
	 */
	private static boolean unzip(String zipFilePath, String destDir) {
		 
	  try { 
		  File archiveFile = new File(zipFilePath);
		  //create the destination directory structure (if needed)
		  File destDirectory = new File(destDir);
	      // mkdir creates only the last path level and its result is ignored, so an existing
	      // folder is fine; the per-entry mkdirs below creates any full parent chain.
	      destDirectory.mkdir();
	      
	      System.out.println(destDir+" created");

	      //open archive for reading
	      ZipFile zip = new ZipFile(archiveFile);
	      try {
	      File baseDirectory = new File(destDir, "");
	      
	      //for every zip archive entry do
	      Enumeration< ? extends ZipEntry> zipFileEntries = zip.entries();
	      while (zipFileEntries.hasMoreElements())
	      {
	        ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
	        File destFile = new File(destDir, entry.getName());
	        // An entry name such as "../x.txt" resolves outside destDir; extraction then stops
	        // with an IOException, which the outer catch turns into false.
	        if (!isInsideDirectory(baseDirectory, destFile)) {
	        	throw new IOException("Entry is outside of the target dir: " + entry.getName());
	        }
	        File destinationParent = destFile.getParentFile();
	        
	        //create the parent directory structure if needed
	        destinationParent.mkdirs();
	        
	        if (!entry.isDirectory()) {
	        	System.out.println("Extracting " + destFile);
	        	BufferedInputStream is = new BufferedInputStream(zip.getInputStream(entry));
	        	BufferedOutputStream dest = null;
	        	try {
	        	//read the current entry to destination file
	        	byte[] data = new byte[1024];
	        	int currentByte;
	        
	        	// write the current file to disk
	            FileOutputStream fos = new FileOutputStream(destFile);
	            dest = new BufferedOutputStream(fos, 1024);
	            // read and write until last byte is encountered
	            while ((currentByte = is.read(data, 0, 1024)) != -1) {
	            	dest.write(data, 0, currentByte);
	            }
	            dest.flush();
	            dest.close();
	            is.close();
	        	} finally {
	        		// dest stays null if the output file could not be opened, and closeQuietly
	        		// skips null.
	        		closeQuietly(dest);
	        		closeQuietly(is);
	        	}
           
	        }
	        
	      }
	      return true;
	      } finally {
	    	  zip.close();
	      }
	    }
	    catch (IOException ioe) {
	      System.out.println("IOError :" + ioe);
	      return false;
	    }
}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. The separator is appended
	 * before the prefix test so that a sibling such as "/sd/out2/a" does not pass for base
	 * "/sd/out". The equal-path case is checked first because the base itself has no trailing
	 * separator.
	 */
	private static boolean isInsideDirectory(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		if (filePath.equals(basePath)) {
			return true;
		}
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return filePath.startsWith(basePath);
	}

	/**
	 * Reads entry metadata without extracting and returns the entry count, or -1 if the archive
	 * cannot be opened or read. For an archive holding two files and one folder entry, the count
	 * is 3. The static list is replaced before opening, so after a failure it is empty or partly
	 * filled.
	 */
	public int ABListZip(String TheZipPath){
		
		_theZip = new CopyOnWriteArrayList<ABZipContent>();
		
		try {
			File archiveFile = new File(TheZipPath);
			int ch=0 ; 
			 //open archive for reading
		      ZipFile zip = new ZipFile(archiveFile);
		      try {
		      
		      //for every zip archive entry do
		      Enumeration< ? extends ZipEntry> zipFileEntries = zip.entries();
		      while (zipFileEntries.hasMoreElements())
		      {
		        ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
		        ABZipContent vars = new ABZipContent() ; 
		        vars._Name=entry.getName(); 
		        // getCompressedSize and getSize give -1 when the archive does not record the
		        // value.
		        vars._CompressedSize=entry.getCompressedSize();
		        vars._Size=entry.getSize();
		        vars._IsDirectory=entry.isDirectory();
		        // Listed entries always carry 1 here; a freshly built ABZipContent holds 0.
		        vars._Type=1;
		        _theZip.add(vars);
		        ch++ ;
		      }
			return ch ;
		      } finally {
		    	  zip.close();
		      }
		} catch (IOException ioe) {
		    System.out.println("IOError :" + ioe);
		    return -1;
		}
	}

	/**
	 * item is a zero-based index into the last ABListZip result, valid from 0 up to its return
	 * value minus 1; any other index throws IndexOutOfBoundsException.
	 */
	public ABZipContent ABGetListItem(int item){
		return _theZip.get(item); 
	}

	
	
	
	
	/**
	 * Drops the absolute form of SOURCE_FOLDER plus one separator character. For example, with SOURCE_FOLDER "/sd/data"
	 * (8 chars), "/sd/data/a/b.txt" becomes "a/b.txt". The file path must start with that exact
	 * prefix.
	 */
	private static String generateZipEntry(String file) {
		return file.substring(new File(SOURCE_FOLDER).getAbsolutePath().length() + 1, file.length());
	}

	/**
	 * Prints rather than rethrows a close failure, so cleanup in finally blocks cannot replace the
	 * exception already in flight.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			System.out.println("IOException :" + e);
		}
	}

	/**
	 * Files get entries named relative to SOURCE_FOLDER and subfolders recurse. The first failing
	 * subfolder or IOException returns false at once, leaving earlier entries in the stream.
	 * listFiles gives null when folder is not a readable directory, which also yields false.
	 */
	private static boolean addDirectory(ZipOutputStream zos, File folder, boolean Top ) {

		File[] files = folder.listFiles();
		if (files == null) {
			return false;
		}
	   
		byte[] buffer = new byte[1024];
		  
		System.out.println("Adding directory " + folder.getName());
    
		try {
			int i;
			boolean DirOk ;
		    for (i=0; i<files.length; i++) {
		    	if (!files[i].isDirectory()) {
		    		System.out.println("Adding file " + files[i].getAbsolutePath());
		    		
		    		FileInputStream fileInputStream =new FileInputStream(files[i].getAbsoluteFile());
		    		try {
		    		
		    		if (Top) { zos.putNextEntry(new ZipEntry( generateZipEntry( files[i].getAbsoluteFile().toString() ))); }  
		    		else  { zos.putNextEntry(new ZipEntry( generateZipEntry( files[i].getAbsoluteFile().toString() ))) ; }
		    		
		    		int length;
		    		while ((length = fileInputStream.read(buffer)) > 0) {
		    			zos.write(buffer, 0, length);
		    		}

		    		zos.closeEntry();
		    		} finally {
		    			fileInputStream.close();
		    		}
		    	
		    	} else {
		    		DirOk = addDirectory(zos, files[i], false );
		    		if (!DirOk ) {return false;}
		    	}
		    }
		    return true ; 
		} catch (IOException ioe) {
	    	System.out.println("IOException :" + ioe);
	    	return false ;
	    }
	}

	

	
	  /**
	   * Holder for one listed entry; ABListZip fills the package-private fields directly, and only
	   * the name and the two boxed sizes have getters.
	   */
	  @BA.ShortName("ABZipContent")
	  public static class ABZipContent{
	    String _Name="";
	    Long _CompressedSize =0L;
	    Long _Size =0L;
	    boolean _IsDirectory=false;
	    int _Type=0;
	   

	    public String getName() {
	        return _Name;
	    }

	    public Long getCompressedSize() {
	        return _CompressedSize;
	    }

	    public Long getSize() {
	        return _Size;
	    }

	  }
	  
}
