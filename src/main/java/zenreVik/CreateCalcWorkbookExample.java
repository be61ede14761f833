/*
 * Builds an .xlsx workbook from a nested Object array, writes it as base.xlsx in the working
 * directory, then reports success on the console and in a dialog. Each outer entry becomes one
 * sheet: its first element names the sheet, the middle elements are header labels, and its last
 * element is a String[][] of student rows. One shared cell style (thin borders, left and
 * vertically centred) is applied to every written cell. An I/O failure is printed and no dialog
 * appears.
 */
package zenreVik;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;

import javax.swing.JOptionPane;

import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class CreateCalcWorkbookExample {

	/**
	 * Every entry must have the length of data[0], since the column count is read once from it; an
	 * empty array fails at data[0] before any sheet is made.
	 */
	public CreateCalcWorkbookExample(Object data[][]) {
		String filePath = Paths.get("").toAbsolutePath().toString() + "/" + "base.xlsx";

                try (Workbook workbook = new XSSFWorkbook()) {
                    
                    int nbFormations = data.length;
                    int nbColonne = data[0].length;
                    
                    CellStyle style = workbook.createCellStyle();
                    style.setBorderTop(BorderStyle.THIN);
                    style.setBorderBottom(BorderStyle.THIN);
                    style.setBorderLeft(BorderStyle.THIN);
                    style.setBorderRight(BorderStyle.THIN);
                    style.setAlignment(HorizontalAlignment.LEFT);
                    style.setVerticalAlignment(VerticalAlignment.CENTER);
                    
		    for (int i = 0; i < nbFormations; i++) {
                        
		    	String nameFormation = (String) data[i][0];
		    	// The student table sits in the last slot: with five slots, slot 0 is the name,
		    	// slots 1 to 3 are headers and slot 4 is the table.
		    	String[][] students = (String[][]) data[i][nbColonne-1];
                    	// Sheet names come straight from slot 0, so two entries with the same name
                    	// make POI reject the second sheet.
                    	Sheet sheet = workbook.createSheet(nameFormation);
                        
                        //Head
                    	Row rowhead = sheet.createRow(0);
                        Cell cell = rowhead.createCell(0);
                        // The name slot and the table slot are not headers, hence minus two;
                        // header h goes to column h from slot h+1.
                        int tailleHead = nbColonne - 2;
                        for (int h = 0; h < tailleHead; h++) {
                            cell = rowhead.createCell(h);
                            cell.setCellValue((String) data[i][h+1]);
                            cell.setCellStyle(style);
                        }
                        
                        //Body

                        int rowNum = 1;
			for (Object[] unEtudiant : students) {
				Row row = sheet.createRow(rowNum++);
				int colNum = 0;
				for (Object attribut : unEtudiant) {
					cell = row.createCell(colNum++);
					if (cell.getColumnIndex() == 0) {
						// The first column is stored as a number, so each student's first value
						// must be a decimal integer string; otherwise Integer.valueOf throws a
						// NumberFormatException, which the IOException handler does not catch.
						cell.setCellValue(Integer.valueOf((String) attribut));						
					} else if (attribut instanceof String) {
                                            cell.setCellValue((String) attribut);
                                        } else if (attribut instanceof Integer) {
                                            cell.setCellValue((Integer) attribut);
                                        }
			        	cell.setCellStyle(style);
			}
		}

                    // MAJ taille colonne
                    for (int colNum=0; colNum<tailleHead; colNum++){
      			// Only the header-width columns are resized, and only after all rows exist, so
      			// body values count toward the width.
      			sheet.autoSizeColumn(colNum);                    	
                    }

		}

		// The workbook is written while still open; the try-with-resources closes it afterwards.
		FileOutputStream fileOut = new FileOutputStream(filePath);
		workbook.write(fileOut);
		fileOut.close();

                System.out.println("Le classeur a été créé avec succès.");

                JOptionPane.showMessageDialog(null, "Le classeur a été créé avec succès.");

                    
                } catch (IOException e) {
                    e.printStackTrace();
		}
                
                
		
    }

}
