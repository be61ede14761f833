/*
 * Updates the base tree from base.xlsx and saves it back as XML. The tree is loaded first; each
 * sheet whose name matches a child of the root is scanned row by row. The first cell of a row
 * selects the student child named "n" plus that id, and each cell of the row is then stored on
 * that student as an attribute named by the row-0 header of the same column. Sheets and rows
 * without a match are skipped, and the tree is saved afterwards even if reading the file failed.
 */
package zenreVik;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ReadExcelExample {

    public static void lecture() {

        noeud nBase = recupeBases.recupeLaBase();
        
        // The relative name resolves against the working directory, the same place the export
        // writes base.xlsx.
        try (FileInputStream file = new FileInputStream("base.xlsx");Workbook workbook = new XSSFWorkbook(file)){

            int numSheets = workbook.getNumberOfSheets();

            for (int i = 0; i < numSheets; i++) {
                Sheet sheet = workbook.getSheetAt(i);
                if (nBase.getChild(sheet.getSheetName()) != null) {
                    System.out.println("Feuille : " + sheet.getSheetName());
                    noeud nBF = nBase.getChild(sheet.getSheetName());
                    for (Row row : sheet) {
                        int indexCol = 0;
                        // Reset for each row so that a row whose id has no match never writes into
                        // the previous row's student.
                        noeud nStudent = null;
                        for (Cell cell : row) {
                            indexCol = cell.getColumnIndex();

                            if (indexCol == 0) {
                                // A numeric id is truncated to int before lookup, so 42.0 becomes
                                // "n42". A blank or boolean id, or a row with no cell in column 0,
                                // leaves nStudent null and the whole row is ignored.
                                if (cell.getCellType() == CellType.NUMERIC) {
                                    String idStudent = String.valueOf((int)cell.getNumericCellValue());
                                    nStudent = nBF.getChild("n"+idStudent);
                                } else if (cell.getCellType() == CellType.STRING) {
                                    String idStudent = cell.getStringCellValue();
                                    nStudent = nBF.getChild("n"+idStudent);
                                }
                            }

                            // Column 0 also passes this check, so the id itself is stored as an
                            // attribute under the first header.
                            if (nStudent != null) {
                                CellType cellType = cell.getCellType();
                                if (cellType == CellType.STRING) {
                                    String cellValue = cell.getStringCellValue();
                                    // Attribute names are the text of the row-0 cell at the same
                                    // column index.
                                    nStudent.setAttribut(sheet.getRow(0).getCell(indexCol).getStringCellValue(), cellValue);
                                    System.out.print(cellValue + " ");
                                } else if (cellType == CellType.NUMERIC) {
                                    // Decimals are dropped here as well: 3.7 is stored as "3".
                                    String cellValue = String.valueOf((int)cell.getNumericCellValue());
                                    nStudent.setAttribut(sheet.getRow(0).getCell(indexCol).getStringCellValue(), cellValue);
                                    System.out.print(cellValue + " ");
                                } else if (cellType == CellType.BOOLEAN) {
                                    boolean cellValue = cell.getBooleanCellValue();
                                    nStudent.setAttribut(sheet.getRow(0).getCell(indexCol).getStringCellValue(), String.valueOf(cellValue));                                
                                    System.out.print(cellValue + " ");
                                } else {
                                    // Any other type, such as a formula or blank cell, stores an
                                    // empty string, replacing whatever the attribute held.
                                    nStudent.setAttribut(sheet.getRow(0).getCell(indexCol).getStringCellValue(), "");
                                    System.out.print("[Type de cellule non pris en charge] ");
                                }
                            }
                        }
                        System.out.println();
                    }
                }
                // Printed after every sheet, including those skipped for lack of a matching child.
                System.out.println(); // Ligne vide entre les feuilles
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        //Enregistre
        sauvegardeXMLBase.save(nBase);
        
    }
}
