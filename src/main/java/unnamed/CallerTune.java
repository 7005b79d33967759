/*
 * Holds one provider's caller tune offer as strings. The getters rename operator as the provider
 * name, and number and message as the SMS number and body.
 */
package unnamed;

/** One carrier's caller tune offer for a song: the SMS that asks for it. */
public class CallerTune
{
	String operator, code, number, message;

	public void setOperator(String operator)
	{
		this.operator = operator;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public void setNumber(String number)
	{
		this.number = number;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public String getProviderName()
	{
		return operator;
	}

	public String getSmsNumber()
	{
		return number;
	}

	public String getSmsBody()
	{
		return message;
	}
}
