/*
 * Renders a print template on a CPCL printer: print stores printer and template in fields, then
 * printNodes sets the page size, draws every node by its field name and sends the job.
 * Unrecognised field names are looked up in the data map; the outcome is reported by toast.
 */
package com.telvodor.erp3.print;

import com.qr.print.PrintPP_CPCL;
import com.telvodor.erp3.api.dto.base.PrintTemplateBody;
import com.telvodor.erp3.api.dto.base.PrintTemplateNode;
import com.telvodor.erp3.api.impl.ErpServiceClient;
import com.telvodor.erp3.utils.ResourceUtils;
import com.telvodor.erp3.utils.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class PrintTemplateFiller {
	PrintTemplateBody template;
	PrintPP_CPCL printer;

	private void drawNode(PrintTemplateNode node, String text) {
		// A positive show mode draws the value as a barcode; otherwise the node's label is
		// prefixed and drawn inside its box.
		if (node.getShowMode() > 0) {
			if(node.getBcNotext() == 0) {    //显示条码文字
				// Caption sits 40 above the node's bottom edge: top 100, height 80 gives 140.
				int top = node.getTop() + node.getHeight() - 40;
				printer.drawText(node.getLeft(), top, text, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
			}
			printer.drawBarCode(node.getLeft(), node.getTop(), text, node.getPrintType(), 0, 2, node.getBcHeight() - 44);
		} else {
			printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
				node.getText() + text, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
		}
	}

	private void drawField(PrintTemplateNode node, Map<String, Object> data) {
		Object obj = data.get(node.getField());
		if(obj instanceof BigDecimal) {
			// FLOOR truncates toward negative infinity: 12.349 prints 12.34, -1.231 prints -1.24.
			obj = ((BigDecimal) obj).setScale(2, RoundingMode.FLOOR);
		}

		// A missing key or null value prints as empty, so a text node shows only its label.
		String text = obj == null ? "" : obj.toString();
		drawNode(node, text);
	}

	public void print(PrintPP_CPCL printer, PrintTemplateBody template, Map<String, Object> data) {
		this.printer = printer;
		this.template = template;
		// The success flag from printNodes is discarded here.
		printNodes(data);
	}

	boolean printNodes(Map<String, Object> data) {
		String opName = ErpServiceClient.getUname();
		printer.pageSetup(template.getWidth(), template.getHeight());

		for (PrintTemplateNode node : template.getNodes()) {
			String id = node.getField();
			// Switching on a null field string throws NullPointerException.
			switch (id) {
				case "Vertical":    //竖线
					int left = node.getLeft();
					int top = node.getTop();
					// Width and height actually hold the end point: left 10, top 20, height 50
					// draws 10,20 to 10,70.
					int width = node.getLeft();
					int height = node.getTop() + node.getHeight();
					printer.drawLine(2, left, top, width, height, true);
					break;
				case "Horizontal":    //横线
					printer.drawLine(2, node.getLeft(), node.getTop(), node.getLeft() + node.getWidth(), node.getTop(), true);
					break;
				case "PrintTime":    //打印时间
					String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
					printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
						node.getText() + date, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
					break;
				case "PrintOperator":    //操作员
				case "operator_name":
					printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
						node.getText() + opName, node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
					break;
				case "StaticText":
					printer.drawText(node.getLeft(), node.getTop(), node.getWidth(), node.getHeight(),
						node.getValue(), node.getFontSize(), 0, node.getFontWeight(), node.getTextDecoration(), false);
					break;
				default:
					// Any other field name is a data map key.
					drawField(node, data);
					break;
			}
		}

		// Only the exact reply Ok counts as success.
		if ("Ok".equals(printer.print(0, 0))) {
			ToastUtils.showToastAndReport(ResourceUtils.getString2(2131821597));
			return true;
		} else {
			ToastUtils.showToastAndReport(ResourceUtils.getString2(2131820725));
			return false;
		}
	}
}
